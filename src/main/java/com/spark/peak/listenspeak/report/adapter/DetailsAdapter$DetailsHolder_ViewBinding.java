/*
 * Binds the three TextViews of a DetailsAdapter.DetailsHolder from its item view, and clears them
 * again on unbind. The holder's fields stay null until this constructor has run.
 */
package com.spark.peak.listenspeak.report.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spark.peak.R;

public class DetailsAdapter$DetailsHolder_ViewBinding implements Unbinder {
  private DetailsAdapter.DetailsHolder target;

  @UiThread
  public DetailsAdapter$DetailsHolder_ViewBinding(DetailsAdapter.DetailsHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or holds another view
    // type. The quoted field name goes into that error message.
    target.mTvQuesno = Utils.findRequiredViewAsType(source, R.id.tv_quesno, "field 'mTvQuesno'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvScore2 = Utils.findRequiredViewAsType(source, R.id.tv_score2, "field 'mTvScore2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsAdapter.DetailsHolder target = this.target;
    // A second unbind hits this check and throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuesno = null;
    target.mTvScore = null;
    target.mTvScore2 = null;
  }
}
