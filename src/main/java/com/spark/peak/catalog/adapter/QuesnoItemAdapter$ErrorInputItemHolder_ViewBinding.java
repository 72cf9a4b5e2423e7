/*
 * Finds the tv_item TextView in a question-number cell and assigns it to the ErrorInputItemHolder
 * when the binding is built. Unbind sets that field back to null.
 */
package com.spark.peak.catalog.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spark.peak.R;

public class QuesnoItemAdapter$ErrorInputItemHolder_ViewBinding implements Unbinder {
    private QuesnoItemAdapter.ErrorInputItemHolder target;

    @UiThread
    public QuesnoItemAdapter$ErrorInputItemHolder_ViewBinding(QuesnoItemAdapter.ErrorInputItemHolder target, View source) {
        this.target = target;

        target.mTvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'mTvItem'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuesnoItemAdapter.ErrorInputItemHolder target = this.target;
        // Calling unbind again throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvItem = null;
    }
}
