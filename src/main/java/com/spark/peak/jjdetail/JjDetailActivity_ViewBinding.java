/*
 * Links JjDetailActivity's view fields and three click handlers to the views under a root view,
 * after the base binding has done its own part. The one-argument constructor uses the window's
 * decor view as the root. Each click is routed through a DebouncingOnClickListener to the matching
 * activity method. The clicked views are kept in fields so that unbind can remove their listeners.
 * unbind clears the fields and listeners before calling the base unbind.
 */
package com.spark.peak.jjdetail;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;
import com.spark.peak.widget.ScrollTextView;
import com.spark.peak.widget.rich.XRichText;

public class JjDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private JjDetailActivity target;

  /**
   * Views that carry listeners are kept here so unbind can remove those listeners; they are set to
   * null afterwards.
   */
  private View shareView;

  private View submitView;

  private View backView;

  @UiThread
  public JjDetailActivity_ViewBinding(JjDetailActivity target) {
    // Binds against the whole window, so every id below must be present somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JjDetailActivity_ViewBinding(final JjDetailActivity target, View source) {
    // The base binding runs first, so base-class fields are already set before this class looks up
    // its own views.
    super(target, source);

    this.target = target;

    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", ScrollTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvQuestionTxt = Utils.findRequiredViewAsType(source, R.id.tv_question_txt, "field 'mTvQuestionTxt'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    View view;
    // tv_submit is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap sends one follow
    // request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvAskTooCount = Utils.findRequiredViewAsType(source, R.id.tv_ask_too_count, "field 'mTvAskTooCount'", TextView.class);
    target.mLlWait = Utils.findRequiredViewAsType(source, R.id.ll_wait, "field 'mLlWait'", LinearLayout.class);
    target.mxTvAnswerTxt = Utils.findRequiredViewAsType(source, R.id.xtv_answer_txt, "field 'mxTvAnswerTxt'", XRichText.class);
    target.mTvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'mTvAnswerTime'", TextView.class);
    target.mLlHad = Utils.findRequiredViewAsType(source, R.id.ll_had, "field 'mLlHad'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewAns = Utils.findRequiredViewAsType(source, R.id.recycler_view_ans, "field 'recyclerViewAns'", RecyclerView.class);
    // title_bar_right_img and title_bar_left only get click handlers; no field keeps them apart
    // from the saved views.
    view = Utils.findRequiredView(source, R.id.title_bar_right_img, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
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
    JjDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFrom = null;
    target.mTvTitle = null;
    target.mTvQuestionTxt = null;
    target.mTvCreateTime = null;
    target.mTvSubmit = null;
    target.mTvAskTooCount = null;
    target.mLlWait = null;
    target.mxTvAnswerTxt = null;
    target.mTvAnswerTime = null;
    target.mLlHad = null;
    target.recyclerView = null;
    target.recyclerViewAns = null;

    // Removing the listeners stops the saved views from keeping the activity reachable through the
    // click callbacks.
    submitView.setOnClickListener(null);
    submitView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Runs last, so the base binding clears its own fields after this class has finished.
    super.unbind();
  }
}
