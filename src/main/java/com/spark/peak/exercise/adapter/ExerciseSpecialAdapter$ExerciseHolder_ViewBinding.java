/*
 * Butter Knife binding for the special-exercise row holder. The constructor writes the icon, title
 * and count views from the row into the holder, and unbind clears them. Each lookup fails on a
 * missing id or a wrong view type.
 */
package com.spark.peak.exercise.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spark.peak.R;

public class ExerciseSpecialAdapter$ExerciseHolder_ViewBinding implements Unbinder {
  private ExerciseSpecialAdapter.ExerciseHolder target;

  @UiThread
  public ExerciseSpecialAdapter$ExerciseHolder_ViewBinding(ExerciseSpecialAdapter.ExerciseHolder target,
      View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseSpecialAdapter.ExerciseHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvCount = null;
  }
}
