/*
 * Binds PleaseJjActivity's annotated fields to views under a root view, and attaches debouncing
 * click listeners for submitting and adding an image. Five other views are bound as fields only.
 * unbind nulls all seven fields, removes the two listeners and may run only once.
 */
package com.spark.peak.pleasejj;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class PleaseJjActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PleaseJjActivity target;
    private View viewSubmit;
    /**
     * The two views with click listeners, kept so unbind can detach the listeners it added.
     */
    private View viewAddImg;


    @UiThread
    public PleaseJjActivity_ViewBinding(PleaseJjActivity target) {
        // Looks up views from the window's decor view, so every id in the activity's layout is
        // reachable.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public PleaseJjActivity_ViewBinding(final PleaseJjActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Each required lookup fails with its description if the id is absent or the view is not
        // of the given type.
        target.mEtQuestionTitle = Utils.findRequiredViewAsType(source, R.id.et_question_title, "field 'mEtQuestionTitle'", EditText.class);
        target.mEtQuestionDesc = Utils.findRequiredViewAsType(source, R.id.et_question_desc, "field 'mEtQuestionDesc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'Submit'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        this.viewSubmit = view;
        // Debouncing means a fast double tap on submit triggers Submit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_img, "field 'mIvAddImg' and method 'addImage'");
        target.mIvAddImg = Utils.castView(view, R.id.iv_add_img, "field 'mIvAddImg'", ImageView.class);
        this.viewAddImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addImage();
            }
        });
        // These views have no listeners, so unbind only nulls their fields.
        target.mLlImgContainer = Utils.findRequiredViewAsType(source, R.id.ll_img_container, "field 'mLlImgContainer'", LinearLayout.class);
        target.mRecyclerViewTags = Utils.findRequiredViewAsType(source, R.id.recycler_view_tags, "field 'mRecyclerViewTags'", RecyclerView.class);
        target.mLlTagContainer = Utils.findRequiredViewAsType(source, R.id.ll_tag_container, "field 'mLlTagContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PleaseJjActivity target = this.target;
        // A repeated unbind fails here rather than touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtQuestionTitle = null;
        target.mEtQuestionDesc = null;
        target.mTvSubmit = null;
        target.mIvAddImg = null;
        target.mLlImgContainer = null;
        target.mRecyclerViewTags = null;
        target.mLlTagContainer = null;

        // Removing the listeners drops the anonymous classes that hold the activity before the
        // view references are cleared.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewAddImg.setOnClickListener(null);
        viewAddImg = null;

        super.unbind();
    }
}
