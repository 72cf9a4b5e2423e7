/*
 * Connects a TagsHolder to its layout: the constructor looks up the required R.id.tv_title view as
 * a TextView and stores it in mTvTitle, and unbind clears both that field and the stored holder.
 */
package com.spark.peak.pleasejj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spark.peak.R;

public class TagsAdapter$TagsHolder_ViewBinding implements Unbinder {
  private TagsAdapter.TagsHolder target;

  @UiThread
  public TagsAdapter$TagsHolder_ViewBinding(TagsAdapter.TagsHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TagsAdapter.TagsHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
