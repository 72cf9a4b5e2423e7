/*
 * Wires ExplainActivity's start button to its start method when constructed and detaches it again
 * in unbind. It chains to BaseActivity_ViewBinding for the base class's bindings.
 */
package com.spark.peak.listenspeak.explain;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class ExplainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExplainActivity target;

  private View btnStartView;

  @UiThread
  public ExplainActivity_ViewBinding(ExplainActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExplainActivity_ViewBinding(final ExplainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'start'");
    btnStartView = view;
    // The debouncing listener ignores extra taps until the current one is handled, so a quick
    // double tap does not launch two test screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.start(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExplainActivity target = this.target;
    // A second unbind fails here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;

    super.unbind();
  }
}
