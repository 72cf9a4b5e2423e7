/*
 * Binds EditorDetailsActivity's six view fields to views in its layout and releases them again.
 * Construction lets the base binding handle the shared fields, then looks up each id under the
 * given root and assigns the typed view. Unbind clears these fields first and then hands on to the
 * base class, so it must run once per binding.
 */
package com.spark.peak.editormessage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;
import com.spark.peak.widget.rich.XRichText;

public class EditorDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditorDetailsActivity activity;

    @UiThread
    public EditorDetailsActivity_ViewBinding(EditorDetailsActivity activity) {
        // Without an explicit root, the window's decor view is used, so every view in the activity
        // is searched.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EditorDetailsActivity_ViewBinding(EditorDetailsActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        activity.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        activity.tvAnswerTxt = Utils.findRequiredViewAsType(source, R.id.tv_answer_txt, "field 'tvAnswerTxt'", TextView.class);
        activity.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
        activity.rtContent = Utils.findRequiredViewAsType(source, R.id.rt_content, "field 'rtContent'", XRichText.class);
    }

    @Override
    public void unbind() {
        EditorDetailsActivity target = activity;
        // A second unbind fails fast because the first call drops the activity reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.tvTitle = null;
        target.tvTime = null;
        target.tvContent = null;
        target.tvAnswerTxt = null;
        target.tvAnswerTime = null;
        target.rtContent = null;

        super.unbind();
    }
}
