/*
 * Fills a group row holder with the title text and children container found in the row view.
 * unbind clears them and throws IllegalStateException if it is called again.
 */
package com.spark.peak.bookresource.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spark.peak.R;

public class BookResourceAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  private BookResourceAdapter.ParentViewHolder target;

  @UiThread
  public BookResourceAdapter$ParentViewHolder_ViewBinding(BookResourceAdapter.ParentViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in the group row layout with these view types, or construction throws.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mShowChildren = Utils.findRequiredViewAsType(source, R.id.show_children, "field 'mShowChildren'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookResourceAdapter.ParentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind stops at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mShowChildren = null;
  }
}
