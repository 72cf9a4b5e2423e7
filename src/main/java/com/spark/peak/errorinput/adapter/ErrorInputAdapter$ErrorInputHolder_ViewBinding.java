/*
 * Looks up the section label and the nested question grid in a row view and stores them on the row
 * holder, so the adapter can fill them on bind. Unbind nulls both fields and drops the target, so
 * it can run only once per binding.
 */
package com.spark.peak.errorinput.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spark.peak.R;

public class ErrorInputAdapter$ErrorInputHolder_ViewBinding implements Unbinder {
  private ErrorInputAdapter.ErrorInputHolder target;

  @UiThread
  public ErrorInputAdapter$ErrorInputHolder_ViewBinding(ErrorInputAdapter.ErrorInputHolder target,
      View source) {
    this.target = target;

    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorInputAdapter.ErrorInputHolder target = this.target;
    // A null target means unbind already ran, and a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;
    target.mRecyclerView = null;
  }
}
