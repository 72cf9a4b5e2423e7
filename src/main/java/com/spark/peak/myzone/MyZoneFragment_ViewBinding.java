/*
 * Connects MyZoneFragment to its inflated layout. The constructor looks up the six display views
 * and assigns them to the fragment's fields. It then attaches click listeners to the eight menu
 * rows that call OnItemClick and to the about row that calls onAbout. Each clickable row is kept
 * in its own field so unbind can detach its listener later. unbind reverses this work once,
 * nulling the fragment fields and the listeners before handing off to the base binding; a second
 * call throws.
 */
package com.spark.peak.myzone;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;
import com.spark.peak.base.BaseFragment_ViewBinding;

public class MyZoneFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null only while bound; unbind uses it both as the target to clear and as the marker that
   * unbinding already happened.
   */
  private MyZoneFragment fragment;

  /**
   * Row views are kept only so their listeners can be removed during unbind.
   */
  private View infoView;
  private View wrongQuestionView;
  private View bookView;
  private View orderView;
  private View jingJiangView;
  private View editMessageView;
  private View notifyMessageView;
  private View feedbackView;
  private View aboutView;

  @UiThread
  public MyZoneFragment_ViewBinding(final MyZoneFragment fragment, View source) {
    // The base binding handles the shared views, such as the title bar, before the screen-specific
    // fields are filled.
    super(fragment, source);

    this.fragment = fragment;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and quotes the field name in the message.
    fragment.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    fragment.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    fragment.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    fragment.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
    fragment.mIvEditMessage = Utils.findRequiredViewAsType(source, R.id.iv_edit_message, "field 'mIvEditMessage'", SimpleDraweeView.class);
    fragment.mIvNotifyMessage = Utils.findRequiredViewAsType(source, R.id.iv_notify_message, "field 'mIvNotifyMessage'", SimpleDraweeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'OnItemClick'");
    infoView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the current one has been
    // handled, so a fast double tap opens one page, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wrong_question, "method 'OnItemClick'");
    wrongQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_book, "method 'OnItemClick'");
    bookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'OnItemClick'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jingjiang, "method 'OnItemClick'");
    jingJiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_editor_message, "method 'OnItemClick'");
    editMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message_notify, "method 'OnItemClick'");
    notifyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'OnItemClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnItemClick(v);
      }
    });
    // The about row is wired to onAbout rather than OnItemClick.
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAbout(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyZoneFragment fragment = this.fragment;
    // Guards against a second unbind, since the row fields below are already null after the first
    // one.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call hits the guard above.
    this.fragment = null;

    fragment.mTvUserName = null;
    fragment.mTvGrade = null;
    fragment.mTvLevel = null;
    fragment.ivHead = null;
    fragment.mIvEditMessage = null;
    fragment.mIvNotifyMessage = null;

    infoView.setOnClickListener(null);
    infoView = null;
    wrongQuestionView.setOnClickListener(null);
    wrongQuestionView = null;
    bookView.setOnClickListener(null);
    bookView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    jingJiangView.setOnClickListener(null);
    jingJiangView = null;
    editMessageView.setOnClickListener(null);
    editMessageView = null;
    notifyMessageView.setOnClickListener(null);
    notifyMessageView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;

    // Base bindings are released last, after this screen's own fields.
    super.unbind();
  }
}
