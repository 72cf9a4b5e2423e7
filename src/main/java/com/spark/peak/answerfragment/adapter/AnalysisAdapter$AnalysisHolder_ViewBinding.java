/*
 * Links an AnalysisAdapter.AnalysisHolder to its item view by finding the tv_answer TextView and
 * storing it in mTvAnswer, and removes that link again when unbind is called.
 */
package com.spark.peak.answerfragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spark.peak.R;

public class AnalysisAdapter$AnalysisHolder_ViewBinding implements Unbinder {
  private AnalysisAdapter.AnalysisHolder target;

  @UiThread
  public AnalysisAdapter$AnalysisHolder_ViewBinding(AnalysisAdapter.AnalysisHolder target, View source) {
    this.target = target;

    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisAdapter.AnalysisHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAnswer = null;
  }
}
