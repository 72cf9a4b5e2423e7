/*
 * Binds the Question view to target.question and sends clicks on title_bar_right_txt to
 * typeface(), and unbind undoes both. The clicked view is kept in a field so unbind can remove its
 * listener.
 */
package com.spark.peak.wrongquestionlist;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;
import com.spark.peak.questionType.Question;

public class WrongDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WrongDetailActivity target;

  private View viewTitleBarRightTxt;

  @UiThread
  public WrongDetailActivity_ViewBinding(WrongDetailActivity target) {
    // With no explicit source view, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongDetailActivity_ViewBinding(final WrongDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", Question.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_right_txt, "method 'typeface'");
    viewTitleBarRightTxt = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs, so a quick
    // double tap changes the font size only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.typeface();
      }
    });
  }

  @Override
  public void unbind() {
    WrongDetailActivity target = this.target;
    // Rejects a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question = null;

    // Removing the listener drops the reference from the view back to the activity.
    viewTitleBarRightTxt.setOnClickListener(null);
    viewTitleBarRightTxt = null;

    super.unbind();
  }
}
