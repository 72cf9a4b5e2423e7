/*
 * Fills an OptionHolder's check icon, letter, text and image views from the option row by id,
 * failing if any view is missing or of the wrong type. unbind nulls all four fields and throws if
 * the binding was already cleared.
 */
package com.spark.peak.listenspeak.testfragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;

public class OptionAdapter$OptionHolder_ViewBinding implements Unbinder {
  private OptionAdapter.OptionHolder target;

  @UiThread
  public OptionAdapter$OptionHolder_ViewBinding(OptionAdapter.OptionHolder target, View source) {
    this.target = target;

    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
    target.mTvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'mTvOption'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionAdapter.OptionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSelect = null;
    target.mTvOption = null;
    target.mTvContent = null;
    target.mIvImg = null;
  }
}
