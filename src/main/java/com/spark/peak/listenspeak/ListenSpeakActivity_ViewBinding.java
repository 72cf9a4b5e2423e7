/*
 * Binds ListenSpeakActivity's two RecyclerViews and routes clicks on the title-bar right text to
 * city(View), on top of the base binding. unbind clears those fields and the listener, then calls
 * super.unbind. A second unbind throws IllegalStateException.
 */
package com.spark.peak.listenspeak;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class ListenSpeakActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ListenSpeakActivity target;

  private View cityView;

  @UiThread
  public ListenSpeakActivity_ViewBinding(ListenSpeakActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListenSpeakActivity_ViewBinding(final ListenSpeakActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerViewSpecial = Utils.findRequiredViewAsType(source, R.id.recycler_view_special, "field 'mRecyclerViewSpecial'", RecyclerView.class);
    target.mRecyclerViewFangzhen = Utils.findRequiredViewAsType(source, R.id.recycler_view_fangzhen, "field 'mRecyclerViewFangzhen'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_right_txt, "method 'city'");
    // Kept so unbind can detach the click listener from this exact view.
    cityView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling city with the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.city(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ListenSpeakActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewSpecial = null;
    target.mRecyclerViewFangzhen = null;

    cityView.setOnClickListener(null);
    cityView = null;

    super.unbind();
  }
}
