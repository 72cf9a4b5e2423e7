/*
 * Binds TrainingFragment's fields to their views in the inflated layout and connects four click
 * targets to its methods. The constructor looks up each required view by id and stores it on the
 * fragment, and for clickable views also keeps its own reference and attaches a listener: btn_play
 * calls playOrPause, btn_redo calls playback, and both fl_record and btn_stop_record call record.
 * unbind then clears every fragment field and removes those listeners, and may be called only once
 * per binding.
 */
package com.spark.peak.listenspeak.trainingfragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseFragment_ViewBinding;

public class TrainingFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private TrainingFragment target;

  /**
   * Clickable views are kept here as well as on the fragment, so unbind can still remove their
   * listeners after clearing the fragment's fields.
   */
  private View viewBtnPlay;

  private View viewFlRecord;

  private View viewBtnRedo;

  private View viewBtnStopRecord;

  @UiThread
  public TrainingFragment_ViewBinding(final TrainingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", SeekBar.class);
    target.mTvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'mTvTotalDuration'", TextView.class);
    // findRequiredView is followed by castView so the same view can serve both as the typed field
    // and as the listener target.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'mBtnPlay' and method 'playOrPause'");
    target.mBtnPlay = Utils.castView(view, R.id.btn_play, "field 'mBtnPlay'", ImageButton.class);
    viewBtnPlay = view;
    // Butter Knife's debouncing listener drops a further click that arrives before the current one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playOrPause();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redo, "field 'mBtnRedo' and method 'playback'");
    target.mBtnRedo = Utils.castView(view, R.id.btn_redo, "field 'mBtnRedo'", ImageButton.class);
    viewBtnRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playback();
      }
    });
    target.mLlPlayer = Utils.findRequiredViewAsType(source, R.id.ll_player, "field 'mLlPlayer'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvTotalPage = Utils.findRequiredViewAsType(source, R.id.tv_total_page, "field 'mTvTotalPage'", TextView.class);
    target.mTvBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'mTvBody'", TextView.class);
    target.mIvRecordBackround = Utils.findRequiredViewAsType(source, R.id.iv_record_backround, "field 'mIvRecordBackround'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'mProgress'", ImageView.class);
    // fl_record and btn_stop_record both call record, which toggles the recording, so either view
    // starts or stops it.
    view = Utils.findRequiredView(source, R.id.fl_record, "field 'mFlRecord' and method 'record'");
    target.mFlRecord = Utils.castView(view, R.id.fl_record, "field 'mFlRecord'", FrameLayout.class);
    viewFlRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.record(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop_record, "field 'mBtnStopRecord' and method 'record'");
    target.mBtnStopRecord = Utils.castView(view, R.id.btn_stop_record, "field 'mBtnStopRecord'", ImageButton.class);
    viewBtnStopRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.record(v);
      }
    });
  }

  @Override
  public void unbind() {
    TrainingFragment target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvStatus = null;
    target.mTvDuration = null;
    target.mSeekbar = null;
    target.mTvTotalDuration = null;
    target.mBtnPlay = null;
    target.mBtnRedo = null;
    target.mLlPlayer = null;
    target.mTvTitle = null;
    target.mTvPosition = null;
    target.mTvTotalPage = null;
    target.mTvBody = null;
    target.mIvRecordBackround = null;
    target.mProgress = null;
    target.mFlRecord = null;
    target.mBtnStopRecord = null;

    // Removing listeners stops clicks on views that outlive the binding from calling into the
    // fragment.
    viewBtnPlay.setOnClickListener(null);
    viewBtnPlay = null;
    viewFlRecord.setOnClickListener(null);
    viewFlRecord = null;
    viewBtnRedo.setOnClickListener(null);
    viewBtnRedo = null;
    viewBtnStopRecord.setOnClickListener(null);
    viewBtnStopRecord = null;

    // The base class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
