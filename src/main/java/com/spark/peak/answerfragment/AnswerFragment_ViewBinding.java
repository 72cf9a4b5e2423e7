/*
 * Binds AnswerFragment's views inside the fragment's inflated view and stores each one in its
 * field. The true and false buttons get debounced listeners that pass the clicked view to
 * onAnswerClick, which branches on the view id. unbind clears every field and both listeners, then
 * hands off to the base binding; a second call throws.
 */
package com.spark.peak.answerfragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;
import com.spark.peak.base.BaseFragment_ViewBinding;
import com.spark.peak.widget.rich.XRichText;

public class AnswerFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * The bound fragment; unbind clears it, and a null value marks the bindings as already
     * released.
     */
    private AnswerFragment target;
    /**
     * The two button views are kept so unbind can detach their listeners.
     */
    private View rightView;
    private View wrongView;

    @UiThread
    public AnswerFragment_ViewBinding(AnswerFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // One required lookup serves both the field and the click listener; if the id is missing,
        // the description text appears in the error raised at bind time.
        View view = Utils.findRequiredView(source, R.id.tv_answer_right, "field 'mTvAnswerRight' and method 'onAnswerClick'");
        target.mTvAnswerRight = Utils.castView(view, R.id.tv_answer_right, "field 'mTvAnswerRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // The clicked view is passed on so onAnswerClick can tell the true and false
                // buttons apart by id.
                target.onAnswerClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_answer_wrong, "field 'mTvAnswerWrong' and method 'onAnswerClick'");
        target.mTvAnswerWrong = Utils.castView(view, R.id.tv_answer_wrong, "field 'mTvAnswerWrong'", TextView.class);
        wrongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onAnswerClick(v);
            }
        });
        // The remaining views are field-only lookups, and each is required, so a layout missing
        // any of these ids fails when binding.
        target.mLlWriting = Utils.findRequiredViewAsType(source, R.id.ll_writing, "field 'mLlWriting'", LinearLayout.class);
        target.mTvQuestionBody = Utils.findRequiredViewAsType(source, R.id.tv_question_body, "field 'mTvQuestionBody'", TextView.class);
        target.mRtvQuestionBody = Utils.findRequiredViewAsType(source, R.id.rtv_question_body, "field 'mRtvQuestionBody'", XRichText.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", SimpleDraweeView.class);
        target.mEtAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'mEtAnswer'", EditText.class);
        target.mTvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'mTvStatistics'", TextView.class);
        target.mTvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'mTvAnalysis'", TextView.class);
        target.mLlAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_analysis, "field 'mLlAnalysis'", LinearLayout.class);

        // The correct-answer and user-answer text views are bound even in answering mode, where
        // initViews leaves them untouched.
        target.mTvAnswerServer = Utils.findRequiredViewAsType(source, R.id.tv_answer_server, "field 'mTvAnswerServer'", TextView.class);
        target.mTvAnswerUser = Utils.findRequiredViewAsType(source, R.id.tv_answer_user, "field 'mTvAnswerUser'", TextView.class);
    }

    @Override
    public void unbind() {
        AnswerFragment target = this.target;
        // Guards against a second unbind on the same binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so the binding counts as released before its fields are
            // nulled.
            this.target = null;
            target.mRecyclerView = null;
            target.mTvAnswerRight = null;
            target.mTvAnswerWrong = null;
            target.mLlWriting = null;
            target.mTvQuestionBody = null;
            target.mRtvQuestionBody = null;
            target.mIvImg = null;
            target.mEtAnswer = null;
            target.mTvStatistics = null;
            target.mTvAnalysis = null;
            target.mLlAnalysis = null;
            target.mTvAnswerServer = null;
            target.mTvAnswerUser = null;
            // Listeners are detached so the buttons no longer hold a reference back to the
            // fragment.
            rightView.setOnClickListener(null);
            rightView = null;
            wrongView.setOnClickListener(null);
            wrongView = null;
            // Hands off to BaseFragment_ViewBinding.unbind after this class's own fields are
            // cleared.
            super.unbind();
        }
    }
}
