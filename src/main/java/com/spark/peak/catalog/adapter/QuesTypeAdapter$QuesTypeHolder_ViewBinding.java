/*
 * Attaches the type-label TextView and the nested RecyclerView of a QuesTypeHolder when the view
 * binding is built. On unbind it clears both fields, so the holder no longer keeps a reference to
 * either view.
 */
package com.spark.peak.catalog.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spark.peak.R;

public class QuesTypeAdapter$QuesTypeHolder_ViewBinding implements Unbinder {
    private QuesTypeAdapter.QuesTypeHolder target;

    @UiThread
    public QuesTypeAdapter$QuesTypeHolder_ViewBinding(QuesTypeAdapter.QuesTypeHolder target, View source) {
        this.target = target;

        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuesTypeAdapter.QuesTypeHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvType = null;
        target.mRecyclerView = null;
    }
}
