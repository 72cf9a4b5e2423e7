/*
 * Binds the title bar views of a BaseFragment from a given root view into its fields and clears
 * them on unbind. Unlike the activity binding, it attaches no click handler, so unbind only has to
 * null the fields and the target reference.
 */
package com.spark.peak.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spark.peak.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  /**
   * Takes the root view explicitly; every id below must be found under it or
   * findRequiredViewAsType throws.
   */
  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.mTitleBarLeftImg = Utils.findRequiredViewAsType(source, R.id.title_bar_left_img, "field 'mTitleBarLeftImg'", ImageView.class);
    target.mTitleBarLeftTxt = Utils.findRequiredViewAsType(source, R.id.title_bar_left_txt, "field 'mTitleBarLeftTxt'", TextView.class);
    // title_bar_left is only stored here with no click handler, unlike the activity binding, which
    // routes it to back().
    target.mTitleBarLeft = Utils.findRequiredViewAsType(source, R.id.title_bar_left, "field 'mTitleBarLeft'", LinearLayout.class);
    target.mTitleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'mTitleBarRight'", LinearLayout.class);
    target.mTitleBarCenterTxt = Utils.findRequiredViewAsType(source, R.id.title_bar_center_txt, "field 'mTitleBarCenterTxt'", TextView.class);
    target.mTitleBarCenter = Utils.findRequiredViewAsType(source, R.id.title_bar_center, "field 'mTitleBarCenter'", LinearLayout.class);
    target.mTitleBarRightImg = Utils.findRequiredViewAsType(source, R.id.title_bar_right_img, "field 'mTitleBarRightImg'", ImageView.class);
    target.mTitleBarRightTxt = Utils.findRequiredViewAsType(source, R.id.title_bar_right_txt, "field 'mTitleBarRightTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // Repeat calls throw, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarLeftImg = null;
    target.mTitleBarLeftTxt = null;
    target.mTitleBarLeft = null;
    target.mTitleBarRight = null;
    target.mTitleBarCenterTxt = null;
    target.mTitleBarCenter = null;
    target.mTitleBarRightImg = null;
    target.mTitleBarRightTxt = null;
  }
}
