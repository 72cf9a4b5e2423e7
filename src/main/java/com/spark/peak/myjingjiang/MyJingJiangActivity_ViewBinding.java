/*
 * Butter Knife binding for MyJingJiangActivity: after the base binding runs, it looks up the
 * fragment container and stores it in the activity's field, and unbind releases that field before
 * the base bindings.
 */
package com.spark.peak.myjingjiang;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class MyJingJiangActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyJingJiangActivity target;

  @UiThread
  public MyJingJiangActivity_ViewBinding(MyJingJiangActivity target) {
    // Without an explicit view, lookups search the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyJingJiangActivity_ViewBinding(MyJingJiangActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyJingJiangActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentContainer = null;

    super.unbind();
  }
}
