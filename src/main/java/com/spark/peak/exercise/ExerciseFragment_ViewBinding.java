/*
 * Binds the fragment's two barrier lists and its listen-and-speak button from the inflated layout,
 * after the base binding has set up its own views. Unbind clears these three fields, then lets the
 * base binding clear its own. A second unbind throws IllegalStateException.
 */
package com.spark.peak.exercise;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseFragment_ViewBinding;

public class ExerciseFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ExerciseFragment target;

  @UiThread
  public ExerciseFragment_ViewBinding(ExerciseFragment target, View source) {
    // The base binding runs first, so the views BaseFragment declares are bound before this
    // fragment's.
    super(target, source);
    this.target = target;

    target.mRecyclerViewSpecial = Utils.findRequiredViewAsType(source, R.id.recycler_view_special, "field 'mRecyclerViewSpecial'", RecyclerView.class);
    target.mRecyclerViewComprehensive = Utils.findRequiredViewAsType(source, R.id.recycler_view_comprehensive, "field 'mRecyclerViewComprehensive'", RecyclerView.class);
    target.mBtnListenSay = Utils.findRequiredViewAsType(source, R.id.btn_listen_say, "field 'mBtnListenSay'", Button.class);
  }

  @Override
  public void unbind() {
    ExerciseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewSpecial = null;
    target.mRecyclerViewComprehensive = null;
    target.mBtnListenSay = null;

    // The base binding is released last, the reverse of the order in which the bindings were made.
    super.unbind();
  }
}
