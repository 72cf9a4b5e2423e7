/*
 * Fills a DialogueHolder's title text and nested option list from its row view by id. unbind
 * clears both fields and may run only once. Unlike the activity and fragment bindings, it
 * implements Unbinder directly and has no parent binding to call.
 */
package com.spark.peak.listenspeak.testfragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spark.peak.R;

public class DialogueAdapter$DialogueHolder_ViewBinding implements Unbinder {
  private DialogueAdapter.DialogueHolder target;

  @UiThread
  public DialogueAdapter$DialogueHolder_ViewBinding(DialogueAdapter.DialogueHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogueAdapter.DialogueHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
  }
}
