/*
 * Binds MainActivity's radio group and guide image from a view tree onto its fields and routes
 * taps on the guide image to nextGuide through a debouncing click listener. The single-argument
 * constructor uses the activity window's decor view as that tree. unbind clears the fields and the
 * click listener, then the base bindings; a second call throws, since the first one nulls target.
 */
package com.spark.peak.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View guideView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    View view;
    // findRequiredView throws if the view is missing, naming both the field and the method in its
    // message.
    view = Utils.findRequiredView(source, R.id.iv_guide, "field 'mIvGuide' and method 'nextGuide'");
    target.mIvGuide = Utils.castView(view, R.id.iv_guide, "field 'mIvGuide'", ImageView.class);
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.nextGuide(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mIvGuide = null;

    guideView.setOnClickListener(null);
    guideView = null;

    super.unbind();
  }
}
