/*
 * Looks up a special row's image, title and count views in the row view and stores them on the
 * holder. unbind nulls them and throws IllegalStateException if called again.
 */
package com.spark.peak.listenspeak.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spark.peak.R;

public class LSSpecialAdapter$ExerciseHolder_ViewBinding implements Unbinder {
  private LSSpecialAdapter.ExerciseHolder target;

  @UiThread
  public LSSpecialAdapter$ExerciseHolder_ViewBinding(LSSpecialAdapter.ExerciseHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view type fails at lookup, naming the field in the error.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSSpecialAdapter.ExerciseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvCount = null;
  }
}
