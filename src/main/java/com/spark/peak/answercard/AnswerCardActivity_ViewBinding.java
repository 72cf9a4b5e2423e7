/*
 * Binds AnswerCardActivity's views: it looks up each required view in the layout, stores it in the
 * activity's field, and attaches debounced click listeners that call submit and back. unbind
 * reverses that work, and a second call throws.
 */
package com.spark.peak.answercard;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class AnswerCardActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The bound activity; it is cleared in unbind, and a null value marks the bindings as already
     * released.
     */
    private AnswerCardActivity id;
    /**
     * Kept only so unbind can remove the listeners attached here.
     */
    private View submitView;
    private View backView;

    @UiThread
    public AnswerCardActivity_ViewBinding(AnswerCardActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnswerCardActivity_ViewBinding(final AnswerCardActivity target, View source) {
        super(target, source);
        this.id = target;
        target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // One lookup serves both the mTvSubmit field and the submit click handler; the description
        // text is used in the error raised when the view is missing.
        View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'submit'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        this.submitView = view;
        // The debouncing listener calls submit, so a quick double tap does not open two
        // confirmation dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.submit();
            }
        });
        // The title-bar back image is bound only for its click and gets no field in this activity.
        view = Utils.findRequiredView(source, R.id.title_bar_left_img, "method 'back'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.back();
            }
        });
    }

    public void unbind() {
        AnswerCardActivity target = this.id;
        // A second unbind reaches the else branch and throws.
        if (target != null) {
            this.id = null;
            target.mTvAnswer = null;
            target.mRecyclerView = null;
            target.mTvSubmit = null;
            // Listeners are removed before the view references are dropped, so the views no longer
            // call into the activity.
            this.submitView.setOnClickListener(null);
            this.submitView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            super.unbind();
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
