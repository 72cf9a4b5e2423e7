/*
 * Fills the view fields of a JingJiangAdapter.WaitJjHolder from one row view and clears them
 * again. The constructor finds each id under the source view and casts it to the field's type, so
 * the row layout must contain every one of these ids with a matching view class. unbind nulls the
 * same fields and accepts only one call per binding.
 */
package com.spark.peak.jingjiang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;

public class JingJiangAdapter$WaitJjHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it is set to null in unbind, which marks the binding as
   * cleared.
   */
  private JingJiangAdapter.WaitJjHolder target;

  @UiThread
  public JingJiangAdapter$WaitJjHolder_ViewBinding(JingJiangAdapter.WaitJjHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class fails at once with an exception naming the quoted
    // field, so a bad layout shows up when the holder is created rather than at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", SimpleDraweeView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mLlTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'mLlTags'", LinearLayout.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvQuestionTxt = Utils.findRequiredViewAsType(source, R.id.tv_question_txt, "field 'mTvQuestionTxt'", TextView.class);
    target.mLlQuestionImg = Utils.findRequiredViewAsType(source, R.id.ll_question_img, "field 'mLlQuestionImg'", LinearLayout.class);
    target.mTvAskTooCount = Utils.findRequiredViewAsType(source, R.id.tv_ask_too_count, "field 'mTvAskTooCount'", TextView.class);
    target.mTvAskToo = Utils.findRequiredViewAsType(source, R.id.tv_ask_too, "field 'mTvAskToo'", TextView.class);
    target.mRlBottomWaitjj = Utils.findRequiredViewAsType(source, R.id.rl_bottom_waitjj, "field 'mRlBottomWaitjj'", RelativeLayout.class);
    target.mTvHadjj = Utils.findRequiredViewAsType(source, R.id.tv_hadjj, "field 'mTvHadjj'", TextView.class);
    target.mTvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'mTvLookCount'", TextView.class);
    target.mRlBottomHadjj = Utils.findRequiredViewAsType(source, R.id.rl_bottom_hadjj, "field 'mRlBottomHadjj'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JingJiangAdapter.WaitJjHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind hits the null check above and throws,
    // instead of running twice.
    this.target = null;

    target.mTvTitle = null;
    target.mIvHead = null;
    target.mTvNickname = null;
    target.mTvGrade = null;
    target.mLlTags = null;
    target.mTvCreateTime = null;
    target.mTvQuestionTxt = null;
    target.mLlQuestionImg = null;
    target.mTvAskTooCount = null;
    target.mTvAskToo = null;
    target.mRlBottomWaitjj = null;
    target.mTvHadjj = null;
    target.mTvLookCount = null;
    target.mRlBottomHadjj = null;
  }
}
