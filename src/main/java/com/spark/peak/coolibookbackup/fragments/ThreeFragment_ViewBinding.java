/*
 * Binds the expandable directory list and the no-data image of a ThreeFragment through required id
 * lookups. unbind nulls both fields and then calls the base unbind; a second unbind throws because
 * target has been cleared.
 */
package com.spark.peak.coolibookbackup.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseFragment_ViewBinding;
import com.spark.peak.widget.MyExpandableListView;

public class ThreeFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ThreeFragment target;

    @UiThread
    public ThreeFragment_ViewBinding(ThreeFragment target, View source) {
        super(target, source);

        this.target = target;

        // The view is cast to MyExpandableListView, so the layout must use that widget for this
        // id.
        target.mExpandableErrorInput = Utils.findRequiredViewAsType(source, R.id.expandable_error_input, "field 'mExpandableErrorInput'", MyExpandableListView.class);
        target.mIvNoErrorInput = Utils.findRequiredViewAsType(source, R.id.iv_no_error_input, "field 'mIvNoErrorInput'", ImageView.class);
    }

    @Override
    public void unbind() {
        ThreeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mExpandableErrorInput = null;
        target.mIvNoErrorInput = null;

        super.unbind();
    }
}
