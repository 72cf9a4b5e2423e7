/*
 * Binds recycler_view in the activity's view tree to mRecyclerView and clears that field in
 * unbind. The super calls handle the bindings declared by the base activity.
 */
package com.spark.peak.wrongquestion;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class MyWrongQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyWrongQuestionActivity target;

  @UiThread
  public MyWrongQuestionActivity_ViewBinding(MyWrongQuestionActivity target) {
    // With no explicit source view, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWrongQuestionActivity_ViewBinding(MyWrongQuestionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the view is absent or is not a RecyclerView, and names the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyWrongQuestionActivity target = this.target;
    // Rejects a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
