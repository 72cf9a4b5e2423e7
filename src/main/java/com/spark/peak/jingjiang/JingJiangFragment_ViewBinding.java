/*
 * Finds JingJiangFragment's recycler view and refresh layout in the given source view and assigns
 * them to its fields, and unbind sets both back to null. Fragment code that checks refresh for
 * null depends on that reset. Calling unbind a second time throws IllegalStateException.
 */
package com.spark.peak.jingjiang;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.example.refresh.TwinklingRefreshLayout;
import com.spark.peak.R;
import com.spark.peak.base.BaseFragment_ViewBinding;

public class JingJiangFragment_ViewBinding extends BaseFragment_ViewBinding {
    private JingJiangFragment target;

    @UiThread
    public JingJiangFragment_ViewBinding(JingJiangFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        JingJiangFragment target = this.target;
        // target is cleared before the fields, so a second unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refresh = null;

        super.unbind();
    }
}
