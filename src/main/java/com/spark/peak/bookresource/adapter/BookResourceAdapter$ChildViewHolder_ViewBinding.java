/*
 * Fills a child row holder with the title text, open/close icon, children container and nested
 * RecyclerView found in the row view. This is what ButterKnife.bind in the holder's constructor
 * relies on. unbind nulls these fields, and a second call throws IllegalStateException.
 */
package com.spark.peak.bookresource.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spark.peak.R;

public class BookResourceAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private BookResourceAdapter.ChildViewHolder target;

  @UiThread
  public BookResourceAdapter$ChildViewHolder_ViewBinding(BookResourceAdapter.ChildViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not the requested type, so the child
    // row layout must contain all four ids with these view types.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvCatalogOpen = Utils.findRequiredViewAsType(source, R.id.iv_catalog_open, "field 'mIvCatalogOpen'", ImageView.class);
    target.mShowChildren = Utils.findRequiredViewAsType(source, R.id.show_children, "field 'mShowChildren'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookResourceAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check.
    this.target = null;

    target.mTvTitle = null;
    target.mIvCatalogOpen = null;
    target.mShowChildren = null;
    target.mRecyclerView = null;
  }
}
