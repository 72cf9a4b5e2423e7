/*
 * ButterKnife binding for SpecialListActivity, layered on BaseActivity_ViewBinding. The
 * constructor lets the base class bind its own views first, then finds this activity's five views.
 * unbind works in reverse: it clears these fields first, then calls the base unbind.
 */
package com.spark.peak.listenspeak.special;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class SpecialListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SpecialListActivity target;

  @UiThread
  public SpecialListActivity_ViewBinding(SpecialListActivity target) {
    // With no source view given, the window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialListActivity_ViewBinding(SpecialListActivity target, View source) {
    // Runs first so that the base activity's views are bound before this class's own.
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is absent or has another type; the quoted name is used in that
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvOverstep = Utils.findRequiredViewAsType(source, R.id.tv_overstep, "field 'mTvOverstep'", TextView.class);
    target.mTvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'mTvLevelName'", TextView.class);
    target.mTvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'mTvSuggest'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SpecialListActivity target = this.target;
    // Unbinding twice throws here, before the base unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvOverstep = null;
    target.mTvLevelName = null;
    target.mTvSuggest = null;
    target.mSwipeRefreshLayout = null;

    // Called last, so the base fields are cleared after this class's own.
    super.unbind();
  }
}
