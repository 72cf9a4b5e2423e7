/*
 * Binds AnswerQuesActivity's view fields to views in its layout and sends taps on the submit
 * button and on the chapter, section and question-number rows to the activity's click method. Each
 * click handler is a DebouncingOnClickListener. The tapped views are kept in fields so unbind can
 * detach their listeners. The base-class binding runs first in the constructor and last in unbind.
 */
package com.spark.peak.answerquestion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class AnswerQuesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AnswerQuesActivity target;

  private View submitView;

  private View chapterView;

  private View sectionView;

  private View quesnoView;

  @UiThread
  public AnswerQuesActivity_ViewBinding(AnswerQuesActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerQuesActivity_ViewBinding(final AnswerQuesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtQuestionDesc = Utils.findRequiredViewAsType(source, R.id.et_question_desc, "field 'mEtQuestionDesc'", EditText.class);
    target.mTvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'mTvTextCount'", TextView.class);
    // The submit view is both a field and a click source, so it is found once, cast to TextView
    // and kept in submitView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'click'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    // A DebouncingOnClickListener drops a tap that follows another too quickly, so a double tap
    // reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvZhang = Utils.findRequiredViewAsType(source, R.id.tv_zhang, "field 'mTvZhang'", TextView.class);
    target.mTvJie = Utils.findRequiredViewAsType(source, R.id.tv_jie, "", TextView.class);
    target.mTvQuesno = Utils.findRequiredViewAsType(source, R.id.tv_quesno, "field 'mTvQuesno'", TextView.class);
    target.mActivityAnswerQues = Utils.findRequiredViewAsType(source, R.id.activity_answer_ques, "field 'mActivityAnswerQues'", LinearLayout.class);
    // The picker rows have no fields; only their click listeners are attached and their views
    // remembered.
    view = Utils.findRequiredView(source, R.id.ll_chapter, "method 'click'");
    chapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_section, "method 'click'");
    sectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quesno, "method 'click'");
    quesnoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerQuesActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtQuestionDesc = null;
    target.mTvTextCount = null;
    target.mTvSubmit = null;
    target.mTvZhang = null;
    target.mTvJie = null;
    target.mTvQuesno = null;
    target.mActivityAnswerQues = null;

    // Each listener is removed before its view reference is dropped, so the views no longer lead
    // back to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    chapterView.setOnClickListener(null);
    chapterView = null;
    sectionView.setOnClickListener(null);
    sectionView = null;
    quesnoView.setOnClickListener(null);
    quesnoView = null;

    // The base-class bindings are cleared last.
    super.unbind();
  }
}
