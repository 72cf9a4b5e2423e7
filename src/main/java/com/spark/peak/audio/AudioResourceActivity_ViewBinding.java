/*
 * Binds the audio player screen's views and click handlers onto an AudioResourceActivity, on top
 * of the title-bar bindings made by BaseActivity_ViewBinding. The constructor first lets the
 * parent bind the shared title bar. It then looks up each player view by id and stores it in the
 * activity's fields. For each clickable view it keeps the View in a private field and attaches a
 * debouncing listener that calls an activity method. unbind reverses this: it nulls the activity
 * fields, detaches and forgets each listener view, then calls the parent so the title bar is
 * cleared last.
 */
package com.spark.peak.audio;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;
import com.spark.peak.widget.SubtitleView;

public class AudioResourceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AudioResourceActivity target;

  private View ivDownloadView;

  private View tvSpeedView;

  private View ivPreviousView;

  private View ivPlayView;

  private View ivNextView;

  private View titleBarRightTxtView;

  /**
   * Holds the same title_bar_left view that the parent binding already wired to back(); the
   * listener set below replaces the parent's, so a tap still calls back() once.
   */
  private View titleBarLeftView2;

  @UiThread
  public AudioResourceActivity_ViewBinding(AudioResourceActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must be found somewhere
    // in the activity's content or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioResourceActivity_ViewBinding(final AudioResourceActivity target, View source) {
    // The parent runs first so the title bar fields are filled; listeners attached later on views
    // it shares replace the parent's listeners.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // absent; castView then checks the type, and the View is kept so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'mIvDownload' and method 'download'");
    target.mIvDownload = Utils.castView(view, R.id.iv_download, "field 'mIvDownload'", ImageView.class);
    ivDownloadView = view;
    // The debouncing listener drops a second click that arrives before it re-enables on the main
    // thread, so a quick double tap calls download() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'mTvSpeed' and method 'setSpeed'");
    target.mTvSpeed = Utils.castView(view, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
    tvSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSpeed();
      }
    });
    // Display-only views are bound as typed fields with no listener, so no View reference is kept
    // for unbind.
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", SeekBar.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'mIvPrevious' and method 'previous'");
    target.mIvPrevious = Utils.castView(view, R.id.iv_previous, "field 'mIvPrevious'", ImageView.class);
    ivPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previous();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'playOrPause'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playOrPause();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'next'");
    target.mIvNext = Utils.castView(view, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    target.mIvTurnTable = Utils.findRequiredViewAsType(source, R.id.iv_turntable, "field 'mIvTurnTable'", ImageView.class);
    target.mLlSpeed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'mLlSpeed'", LinearLayout.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
    target.mLlSubtitle = Utils.findRequiredViewAsType(source, R.id.ll_subtitle, "field 'mLlSubtitle'", LinearLayout.class);
    target.mFlBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'mFlBg'", FrameLayout.class);
    target.mSubtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle_view, "field 'mSubtitleView'", SubtitleView.class);
    // title_bar_right_txt is already bound as mTitleBarRightTxt by the parent; here only a click
    // handler is added, which calls showSubtitle().
    view = Utils.findRequiredView(source, R.id.title_bar_right_txt, "method 'showSubtitle'");
    titleBarRightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSubtitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_left, "method 'back'");
    titleBarLeftView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    AudioResourceActivity target = this.target;
    // A second call to unbind fails fast here instead of nulling everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as released, so the guard above catches any repeat
    // call.
    this.target = null;

    target.mIvDownload = null;
    target.mTvSpeed = null;
    target.mTvPlayTime = null;
    target.mSeekbar = null;
    target.mTvTotalTime = null;
    target.mIvPrevious = null;
    target.mIvPlay = null;
    target.mIvNext = null;
    target.mIvTurnTable = null;
    target.mLlSpeed = null;
    target.mTvSubtitle = null;
    target.mLlSubtitle = null;
    target.mFlBg = null;
    target.mSubtitleView = null;

    // Each stored view loses its listener, so the anonymous listener, which captures target, no
    // longer keeps the activity reachable from the view tree.
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    tvSpeedView.setOnClickListener(null);
    tvSpeedView = null;
    ivPreviousView.setOnClickListener(null);
    ivPreviousView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    titleBarRightTxtView.setOnClickListener(null);
    titleBarRightTxtView = null;
    titleBarLeftView2.setOnClickListener(null);
    titleBarLeftView2 = null;

    // Called last; the parent then clears the title bar fields and its own listener on
    // title_bar_left, which is the same view released above.
    super.unbind();
  }
}
