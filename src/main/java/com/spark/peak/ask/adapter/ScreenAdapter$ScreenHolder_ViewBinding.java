/*
 * Binds a ScreenAdapter row holder's title view with ButterKnife. The constructor finds tv_title
 * in the row view and assigns it to mTvTitle, and unbind clears that field again.
 */
package com.spark.peak.ask.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spark.peak.R;

public class ScreenAdapter$ScreenHolder_ViewBinding implements Unbinder {
    private ScreenAdapter.ScreenHolder target;

    @UiThread
    public ScreenAdapter$ScreenHolder_ViewBinding(ScreenAdapter.ScreenHolder target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScreenAdapter.ScreenHolder target = this.target;
        // A second unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
    }
}
