/*
 * Looks up the four views of a fangzhen row (title, lock icon, frame, go label) in the row's view
 * and stores them on the holder. unbind nulls them again and rejects a second call with
 * IllegalStateException.
 */
package com.spark.peak.listenspeak.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spark.peak.R;

public class LSFangzhenAdapter$ExerciseComprehensiveHoder_ViewBinding implements Unbinder {
  private LSFangzhenAdapter.ExerciseComprehensiveHoder target;

  @UiThread
  public LSFangzhenAdapter$ExerciseComprehensiveHoder_ViewBinding(LSFangzhenAdapter.ExerciseComprehensiveHoder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops construction with an
    // error naming the quoted field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    target.mFlThird = Utils.findRequiredViewAsType(source, R.id.fl_third, "field 'mFlThird'", FrameLayout.class);
    target.mTvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'mTvGo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSFangzhenAdapter.ExerciseComprehensiveHoder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvLock = null;
    target.mFlThird = null;
    target.mTvGo = null;
  }
}
