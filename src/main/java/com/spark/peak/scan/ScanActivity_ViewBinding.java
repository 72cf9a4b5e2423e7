/*
 * Binds ScanActivity's views to its layout and connects the flash and close buttons to
 * openOrCloseFlashLight and close. It implements Unbinder directly, so unbind clears everything
 * itself and calls no parent. Views are looked up by id from the given root and cast to the field
 * types, and a missing required view makes binding fail.
 */
package com.spark.peak.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View flashLightView;

  private View closeView;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // This must run after setContentView, as ScanActivity's onCreate does, or the required lookups
    // on the decor view fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.mFlMyContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'mFlMyContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_flash_light, "field 'mIvFlashLight' and method 'openOrCloseFlashLight'");
    target.mIvFlashLight = Utils.castView(view, R.id.iv_flash_light, "field 'mIvFlashLight'", ImageView.class);
    flashLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openOrCloseFlashLight();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'close'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.mRbHaveAScan = Utils.findRequiredViewAsType(source, R.id.rb_have_a_scan, "field 'mRbHaveAScan'", RadioButton.class);
    target.mRbSearch = Utils.findRequiredViewAsType(source, R.id.rb_search, "field 'mRbSearch'", RadioButton.class);
    // The radio group is bound here, but its change listener is set in ScanActivity.onCreate, not
    // by this binding.
    target.mGroupScan = Utils.findRequiredViewAsType(source, R.id.rg_scan, "field 'mGroupScan'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind throws, and target is cleared before the fields so the binding is
    // single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlMyContainer = null;
    target.mIvFlashLight = null;
    target.mIvClose = null;
    target.mRbHaveAScan = null;
    target.mRbSearch = null;
    target.mGroupScan = null;

    // Only the two clickable views were given listeners here, so only they are detached; the radio
    // group's listener stays on it.
    flashLightView.setOnClickListener(null);
    flashLightView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
