/*
 * Connects SpecialTrainingActivity to its layout. The constructor finds the pager and progress
 * views by id, assigns them to the activity's fields, and wires the title bar's right text to
 * submit. unbind reverses each step and may run only once.
 */
package com.spark.peak.listenspeak.specialtraining;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class SpecialTrainingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SpecialTrainingActivity target;

  private View viewSubmit;

  @UiThread
  public SpecialTrainingActivity_ViewBinding(SpecialTrainingActivity target) {
    // Without an explicit root view, the views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialTrainingActivity_ViewBinding(final SpecialTrainingActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_bar_right_txt, "method 'submit'");
    viewSubmit = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap does not call
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialTrainingActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLlProgress = null;

    // Removing the listener drops its captured reference to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    super.unbind();
  }
}
