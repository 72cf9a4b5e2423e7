/*
 * Connects a ReportActivity to its layout. The constructor looks up ten views by id into the
 * activity's fields and attaches click handlers that forward to its analysis, redo and back
 * methods, and unbind reverses all of it. Lookups go through Utils, which fails with the given
 * description when an id is absent or has the wrong type, so the layout and the fields must stay
 * in step. Views that carry a listener are also kept in this object's own fields so that unbind
 * can detach them. The constructor must run before any click can arrive, and unbind may run only
 * once.
 */
package com.spark.peak.report;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;
import com.spark.peak.widget.MyRateView;

public class ReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind, so a null here marks the bindings as
   * already released.
   */
  private ReportActivity target;

  private View analysisView;

  private View redoView;

  private View backView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the root under which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'mTvRightRate'", TextView.class);
    target.mTvUsetime = Utils.findRequiredViewAsType(source, R.id.tv_usetime, "field 'mTvUsetime'", TextView.class);
    target.mTvBeatRate = Utils.findRequiredViewAsType(source, R.id.tv_beat_rate, "field 'mTvBeatRate'", TextView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_analysis, "field 'mTvAnalysis' and method 'analysis'");
    target.mTvAnalysis = Utils.castView(view, R.id.tv_analysis, "field 'mTvAnalysis'", TextView.class);
    analysisView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap runs analysis
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.analysis();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redo, "field 'mTvRedo' and method 'redo'");
    target.mTvRedo = Utils.castView(view, R.id.tv_redo, "field 'mTvRedo'", TextView.class);
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redo();
      }
    });
    target.mMyRateView = Utils.findRequiredViewAsType(source, R.id.myRateView, "field 'mMyRateView'", MyRateView.class);
    target.mActivityReport = Utils.findRequiredViewAsType(source, R.id.activity_report, "field 'mActivityReport'", LinearLayout.class);
    // The back button is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.title_bar_left, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScore = null;
    target.mTvRightRate = null;
    target.mTvUsetime = null;
    target.mTvBeatRate = null;
    target.mTvAnswer = null;
    target.mRecyclerView = null;
    target.mTvAnalysis = null;
    target.mTvRedo = null;
    target.mMyRateView = null;
    target.mActivityReport = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // held through the views.
    analysisView.setOnClickListener(null);
    analysisView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base class's bindings are released last, after this class's own fields.
    super.unbind();
  }
}
