/*
 * Binds ReportActivity's annotated fields to views found under a root view and attaches debounced
 * click listeners that call analysis and redo. In unbind it nulls every bound field and detaches
 * both listeners, so the activity's views are not held after release. Base-class views are handled
 * by BaseActivity_ViewBinding, which is called first in the constructor and last in unbind.
 */
package com.spark.peak.listenspeak.report;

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
  private ReportActivity target;

  private View tvAnalysisView;

  private View tvRedoView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Defaults the root to the window's decor view, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with its description if the id is missing from the layout or the view has
    // another type. A renamed id therefore surfaces at bind time rather than as a later null.
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'mTvRightRate'", TextView.class);
    target.mTvUsetime = Utils.findRequiredViewAsType(source, R.id.tv_usetime, "field 'mTvUsetime'", TextView.class);
    target.mTvBeatRate = Utils.findRequiredViewAsType(source, R.id.tv_beat_rate, "field 'mTvBeatRate'", TextView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // tv_analysis is fetched once as a plain View. The same instance is cast into the field, kept
    // in tvAnalysisView for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_analysis, "field 'mTvAnalysis' and method 'analysis'");
    target.mTvAnalysis = Utils.castView(view, R.id.tv_analysis, "field 'mTvAnalysis'", TextView.class);
    tvAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.analysis();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redo, "field 'mTvRedo' and method 'redo'");
    target.mTvRedo = Utils.castView(view, R.id.tv_redo, "field 'mTvRedo'", TextView.class);
    tvRedoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redo();
      }
    });
    target.mMyRateView = Utils.findRequiredViewAsType(source, R.id.myRateView, "field 'mMyRateView'", MyRateView.class);
    target.mActivityReport = Utils.findRequiredViewAsType(source, R.id.activity_report, "field 'mActivityReport'", LinearLayout.class);
    target.mTvScore2 = Utils.findRequiredViewAsType(source, R.id.tv_score2, "field 'mTvScore2'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a second unbind call throws instead of touching a released
    // activity again.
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
    target.mTvScore2 = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    tvAnalysisView.setOnClickListener(null);
    tvAnalysisView = null;
    tvRedoView.setOnClickListener(null);
    tvRedoView = null;

    super.unbind();
  }
}
