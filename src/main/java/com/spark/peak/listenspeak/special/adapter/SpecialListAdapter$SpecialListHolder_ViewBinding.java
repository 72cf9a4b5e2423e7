package com.spark.peak.listenspeak.special.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spark.peak.R;

/**
 * Binds the eight views of a SpecialListAdapter.SpecialListHolder from its row view, and nulls
 * them again on unbind. Seven are cast to a concrete view type; mLlEnd is kept as a plain View.
 */
public class SpecialListAdapter$SpecialListHolder_ViewBinding implements Unbinder {
  private SpecialListAdapter.SpecialListHolder target;

  @UiThread
  public SpecialListAdapter$SpecialListHolder_ViewBinding(SpecialListAdapter.SpecialListHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if tv_title is absent or is not a TextView; the quoted field
    // name appears in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'mTvLabel1'", TextView.class);
    target.mTvLastScore = Utils.findRequiredViewAsType(source, R.id.tv_last_score, "field 'mTvLastScore'", TextView.class);
    target.mTvLastScore2 = Utils.findRequiredViewAsType(source, R.id.tv_last_score2, "field 'mTvLastScore2'", TextView.class);
    target.mTvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'mTvLabel2'", TextView.class);
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    // findRequiredView does no cast because mLlEnd is declared as View; it still throws if ll_end
    // is absent.
    target.mLlEnd = Utils.findRequiredView(source, R.id.ll_end, "field 'mLlEnd'");
    target.mTvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'mTvGo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialListAdapter.SpecialListHolder target = this.target;
    // After the first unbind target is null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the row's views.
    target.mTvTitle = null;
    target.mTvLabel1 = null;
    target.mTvLastScore = null;
    target.mTvLastScore2 = null;
    target.mTvLabel2 = null;
    target.mIvLock = null;
    target.mLlEnd = null;
    target.mTvGo = null;
  }
}
