/*
 * Looks up the numbered text cell in a question-grid item view and stores it on the holder. Unbind
 * nulls it and clears the target, so a second unbind throws IllegalStateException.
 */
package com.spark.peak.errorinput.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spark.peak.R;

public class ErrorInputItemAdapter$ErrorInputItemHolder_ViewBinding implements Unbinder {
  private ErrorInputItemAdapter.ErrorInputItemHolder target;

  @UiThread
  public ErrorInputItemAdapter$ErrorInputItemHolder_ViewBinding(ErrorInputItemAdapter.ErrorInputItemHolder target,
      View source) {
    this.target = target;

    // The lookup fails at construction if the item layout has no tv_item TextView.
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'mTvItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorInputItemAdapter.ErrorInputItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItem = null;
  }
}
