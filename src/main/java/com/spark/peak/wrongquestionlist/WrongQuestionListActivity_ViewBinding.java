/*
 * Looks up recycler_view and refresh in the activity's views and assigns them to mRecyclerView and
 * refresh. unbind sets both to null before the base class clears its own bindings. Each lookup
 * fails if the view is absent or has the wrong type, and names the field in the message.
 */
package com.spark.peak.wrongquestionlist;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.example.refresh.TwinklingRefreshLayout;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class WrongQuestionListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WrongQuestionListActivity target;

  @UiThread
  public WrongQuestionListActivity_ViewBinding(WrongQuestionListActivity target) {
    // With no explicit source view, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongQuestionListActivity_ViewBinding(WrongQuestionListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WrongQuestionListActivity target = this.target;
    // Rejects a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refresh = null;

    super.unbind();
  }
}
