/*
 * Butter Knife binding for the comprehensive-exercise row holder. The constructor looks up the
 * title text, the lock image and the frame layout in the row view and writes them into the
 * holder's fields, and unbind clears them again. Each lookup fails if the id is missing or the
 * view has another type.
 */
package com.spark.peak.exercise.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spark.peak.R;

public class ExerciseComprehensiveAdapter$ExerciseComprehensiveHoder_ViewBinding implements Unbinder {
  private ExerciseComprehensiveAdapter.ExerciseComprehensiveHoder target;

  @UiThread
  public ExerciseComprehensiveAdapter$ExerciseComprehensiveHoder_ViewBinding(
      ExerciseComprehensiveAdapter.ExerciseComprehensiveHoder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    target.mFlThird = Utils.findRequiredViewAsType(source, R.id.fl_third, "field 'mFlThird'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseComprehensiveAdapter.ExerciseComprehensiveHoder target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvLock = null;
    target.mFlThird = null;
  }
}
