/*
 * Binds ErrorInputActivity's list and submit button and wires the button's clicks to submit(). The
 * submit view is kept in a field because unbind must detach its click listener as well as clear
 * the activity's fields, before handing on to the base binding.
 */
package com.spark.peak.errorinput;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class ErrorInputActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ErrorInputActivity activity;
    private View submitView;

    @UiThread
    public ErrorInputActivity_ViewBinding(ErrorInputActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ErrorInputActivity_ViewBinding(final ErrorInputActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'submit'");
        activity.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        submitView = view;
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread, so rapid taps don't call submit() repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.submit();
            }
        });
    }

    @Override
    public void unbind() {
        ErrorInputActivity target = activity;
        // Throws on a second call, since the first call clears the activity reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mRecyclerView = null;
        target.mTvSubmit = null;

        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
