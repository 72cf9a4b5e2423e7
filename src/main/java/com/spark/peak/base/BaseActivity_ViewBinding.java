/*
 * Binds the title bar shared by activities that extend BaseActivity. It looks up the left, center
 * and right bar views by id into the activity's fields and makes the left bar call back() on
 * click. Subclass bindings call this constructor first and this unbind last, so it owns the
 * title-bar fields and the one listener it sets.
 */
package com.spark.peak.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;

public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private BaseActivity target;

  private View titleBarLeftView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarLeftImg = Utils.findRequiredViewAsType(source, R.id.title_bar_left_img, "field 'mTitleBarLeftImg'", ImageView.class);
    target.mTitleBarLeftTxt = Utils.findRequiredViewAsType(source, R.id.title_bar_left_txt, "field 'mTitleBarLeftTxt'", TextView.class);
    // The left bar is both a field and a click target, so one lookup feeds castView and the
    // listener, and the View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_bar_left, "field 'mTitleBarLeft' and method 'back'");
    target.mTitleBarLeft = Utils.castView(view, R.id.title_bar_left, "field 'mTitleBarLeft'", LinearLayout.class);
    titleBarLeftView = view;
    // Debounced so rapid repeat taps call back() once; a subclass binding that sets its own
    // listener on this view replaces this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mTitleBarCenterTxt = Utils.findRequiredViewAsType(source, R.id.title_bar_center_txt, "field 'mTitleBarCenterTxt'", TextView.class);
    target.mTitleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'mTitleBarRight'", LinearLayout.class);
    target.mTitleBarRightImg = Utils.findRequiredViewAsType(source, R.id.title_bar_right_img, "field 'mTitleBarRightImg'", ImageView.class);
    target.mTitleBarRightTxt = Utils.findRequiredViewAsType(source, R.id.title_bar_right_txt, "field 'mTitleBarRightTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarLeftImg = null;
    target.mTitleBarLeftTxt = null;
    target.mTitleBarLeft = null;
    target.mTitleBarCenterTxt = null;
    target.mTitleBarRight = null;
    target.mTitleBarRightImg = null;
    target.mTitleBarRightTxt = null;

    // Removes the click listener so the view no longer holds the anonymous listener that captures
    // the activity.
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
  }
}
