/*
 * Plays a list of audio resources one at a time with a MediaPlayer, alongside a spinning
 * turntable, subtitles, a speed control and a download button. initViews first creates the player
 * and reads the book name, the selected id and the directory tree from the intent. It then
 * flattens the tree into playlist and loads the selected entry. loadCurrentRes plays a local file
 * at once, or asks the presenter for a url. The presenter answers through the view callbacks, and
 * onPrepared starts playback. progressUpdater then polls the position to drive the seek bar, the
 * time label and the subtitle view.
 */
package com.spark.peak.audio;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.TimedText;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.ResBean;
import com.spark.peak.bean.ResDirBean;
import com.spark.peak.bean.SubDirBean;
import com.spark.peak.bean.SubtitleBean;
import com.spark.peak.coolibookbackup.CoolIBookFragment;
import com.spark.peak.mybook.detail.MyBookDetailActivity;
import com.spark.peak.utils.FileUtils2;
import com.spark.peak.widget.SubtitleView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@TargetApi(16)
public class AudioResourceActivity extends BaseActivity
    implements MediaPlayer.OnTimedTextListener,
    AudioResourceContract.AudioResourceView {

  /**
   * Delay in milliseconds between two progress polls.
   */
  private final long progressInterval = 10;
  private final Handler handler = new Handler();
  private String text;
  private String defaultText = "";
  private List<String> textList = new ArrayList<>();
  @BindView(R.id.tv_subtitle) TextView mTvSubtitle;
  @BindView(R.id.fl_bg) FrameLayout mFlBg;
  @BindView(R.id.iv_turntable) ImageView mIvTurnTable;
  @BindView(R.id.seekbar) SeekBar mSeekbar;
  @BindView(R.id.tv_play_time) TextView mTvPlayTime;
  @BindView(R.id.tv_total_time) TextView mTvTotalTime;
  @BindView(R.id.ll_subtitle) LinearLayout mLlSubtitle;
  @BindView(R.id.subtitle_view) SubtitleView mSubtitleView;
  @BindView(R.id.iv_download) ImageView mIvDownload;
  @BindView(R.id.iv_previous) ImageView mIvPrevious;
  @BindView(R.id.iv_play) ImageView mIvPlay;
  @BindView(R.id.iv_next) ImageView mIvNext;
  @BindView(R.id.tv_speed) TextView mTvSpeed;
  @BindView(R.id.ll_speed) LinearLayout mLlSpeed;
  @Inject AudioResourcePresenter presenter;
  /**
   * Entry being played. buildPlaylist sets it to the selected entry, and loadCurrentRes sets it
   * from playlist[currentIndex] afterwards.
   */
  private ResBean currentRes;
  private String bookName;
  private String lrcUrl;
  private Uri audioUri;
  private MediaPlayer mediaPlayer;
  private Animation turntableAnimation;
  private ObjectAnimator turntableAnimator;
  /**
   * Playable entries flattened from resDirList in tree order. currentIndex points into this list.
   */
  private final List<ResBean> playlist = new ArrayList<>();
  private ArrayList<ResDirBean> resDirList = new ArrayList<>();
  private int currentIndex = 0;
  private String selectedResId = "";
  /**
   * Playback rate. setSpeed cycles it 1.0, 1.5, 2.0, 0.5.
   */
  private float speed = 1.0F;
  /**
   * Remote url of the current entry. It is cleared when a url is requested and set by onUrlReady;
   * download does nothing while it is empty.
   */
  private String resUrl;
  private String resName;
  public AudioResourceActivity() {
  }

  /**
   * Reposts itself every progressInterval ms for as long as it runs; startProgressUpdates restarts it
   * and onDestroy removes it.
   */
  private final Runnable progressUpdater = new Runnable() {
    @Override
    final public void run() {
      // Stores the polled position as well, so playOrPause can seek back to it when playback
      // resumes.
      position = AudioResourceActivity.this.mediaPlayer.getCurrentPosition();
      mTvPlayTime.setText(formatTime(position));
      mSeekbar.setProgress(position);
      mSubtitleView.setCurrpos(position);
      handler.postDelayed(this, progressInterval);
    }
  };

  /**
   * Length of the current media in milliseconds. It is used as the seek bar max and to scale
   * buffering and download progress.
   */
  private int duration = 0;
  private int position = 0;
  private boolean showingSubtitle = false;
  private boolean downloaded = false;
  /**
   * True only between an onPause that paused running audio and the next onResume.
   */
  private boolean pausedByLifecycle = false;

  @Override protected void setupComponent(AppComponent appComponent) {
    DaggerAudioResourceComponent.builder()
        .appComponent(appComponent)
        .activityModule(new ActivityModule(this))
        .build()
        .inject(this);
  }

  /**
   * The order matters here. The player must exist before loadCurrentRes may call preparePlayer,
   * and the intent extras must be read before buildPlaylist uses them.
   */
  @Override protected void initViews() {
    initPlayer();
    turntableAnimation =
        AnimationUtils.loadAnimation(mContext, R.anim.turntable);
    LinearInterpolator lir = new LinearInterpolator();
    turntableAnimation.setInterpolator(lir);
    // Rotates the turntable from 0 to 359 degrees over 4000 ms with a linear curve, repeating
    // without end, so it makes one full turn every 4 seconds.
    turntableAnimator =
        ObjectAnimator.ofFloat(mIvTurnTable, "rotation", 0F, 359.0F);
    turntableAnimator.setInterpolator(lir);
    turntableAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    turntableAnimator.setDuration(4000);
    if (!TextUtils.isEmpty(getIntent().getStringExtra("bookName"))) {
      bookName = getIntent().getStringExtra("bookName");
    }
    if (getIntent().getSerializableExtra("selectedResId") != null) {
      selectedResId = getIntent().getStringExtra("selectedResId");
    }
    if (getIntent().getParcelableArrayListExtra(
        "resDirList") != null) {
      resDirList = getIntent().getParcelableArrayListExtra("resDirList");
    }
    mTitleBar.setVisibility(View.VISIBLE);
    mTitleBarLeftImg.setVisibility(View.VISIBLE);
    mTitleBarRightTxt.setText("字幕");
    mTitleBarRightTxt.setVisibility(View.VISIBLE);
    // PlaybackParams needs API 23, so on older devices the speed button is greyed out and
    // disabled.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      this.mTvSpeed.setTextColor(getResources().getColor(R.color.color_gray_9f));
      this.mTvSpeed.setEnabled(false);
    }
    buildPlaylist();
    loadCurrentRes();
  }

  private void showTitle() {
    mTitleBarCenterTxt.setText(currentRes.title);
  }

  private void updateDownloadButton() {
    if (downloaded) {
      mIvDownload.setImageResource(R.mipmap.icon_audio_downloaded);
      mIvDownload.setEnabled(false);
    } else {
      mIvDownload.setImageResource(R.mipmap.icon_audio_download);
      mIvDownload.setEnabled(true);
    }
  }

  /**
   * Rebuilds the per-entry state. When subtitles are open, the view is emptied with null before
   * new lines are requested, so the previous entry's lines don't linger.
   */
  private void loadCurrentRes() {
    currentRes = playlist.get(currentIndex);
    lrcUrl = "";
    if (currentRes.resLrc != null) {
      if (!TextUtils.isEmpty(currentRes.resLrc.lrcUrl)) {
        lrcUrl = currentRes.resLrc.lrcUrl;
      }
    }
    if (showingSubtitle) {
      mSubtitleView.addList(null);
      if (!TextUtils.isEmpty(lrcUrl)) {
        presenter.loadSubtitles(lrcUrl);
      }
    }
    resName = currentRes.resName;
    // Play the local copy if it was downloaded, otherwise ask for the remote url
    File file = FileUtils2.getResourceFile(8, bookName, resName);
    if (file == null || !file.isFile()) {
      // Clearing resUrl keeps download inert until onUrlReady delivers this entry's url.
      resUrl = null;
      presenter.loadResUrl(currentRes);
      downloaded = false;
    } else {
      audioUri = Uri.fromFile(file);
      downloaded = true;
      preparePlayer();
    }
    showTitle();
    updateDownloadButton();
    updateNavButtons();
  }

  /**
   * The end icons mark the limits. With 3 entries, index 0 gets the first icon and index 2 gets
   * the last icon. A single entry gets both.
   */
  private void updateNavButtons() {
    if (currentIndex == 0) {
      mIvPrevious.setImageResource(R.mipmap.firstmusic);
    } else {
      mIvPrevious.setImageResource(R.mipmap.icon_audio_play_previous);
    }
    if (currentIndex == playlist.size() - 1) {
      mIvNext.setImageResource(R.mipmap.lastmusic);
    } else {
      mIvNext.setImageResource(R.mipmap.icon_audio_play_next);
    }
  }

  /**
   * The player is created once and reused for every entry; preparePlayer resets it between
   * entries.
   */
  private void initPlayer() {
    mediaPlayer = new MediaPlayer();
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    mediaPlayer.setOnTimedTextListener(this);
    mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      final public void onProgressChanged(final SeekBar seekBar, int progress,
          boolean fromUser) {
        // setProgress calls from the poller land here too, with fromUser false, so only drags by
        // the user seek the player.
        position = progress;
        if (fromUser) {
          mediaPlayer.seekTo(progress);
        }
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override @Instrumented public void onStopTrackingTouch(SeekBar seekBar) {
        VdsAgent.onStopTrackingTouch(this, seekBar);
      }
    });
    mediaPlayer.setOnBufferingUpdateListener((player, percent) -> onBufferingUpdate(player, percent));
    mediaPlayer.setOnCompletionListener(player -> onCompletion(player));
    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override
      @TargetApi(Build.VERSION_CODES.LOLLIPOP) final public void onPrepared(
          MediaPlayer mp) {
        try {
          duration = mediaPlayer.getDuration();
          mSeekbar.setMax(duration);
          playOrPause();
        } catch (Exception e) {
          String s = "";
          if (e != null && e.getMessage() != null) {
            s = e.getMessage();
          }
          Log.e(this.getClass().getSimpleName(), s);
        }
      }
    });
  }

  /**
   * Scales the buffered percent to the duration. The long cast keeps the product from overflowing
   * an int. For example, 200000 ms at 50 gives 100000.
   */
  final void onBufferingUpdate(MediaPlayer player, int percent) {
    mSeekbar.setSecondaryProgress((int) ((long) duration * percent / 100));
  }

  /**
   * Rewinds to the start, shows the play icon and stops the turntable. Polling is restarted so the
   * labels show 00:00 and the full length. The next entry is not started.
   */
  private void onCompletion(MediaPlayer player) {
    position = 0;
    mSeekbar.setProgress(position);
    mediaPlayer.seekTo(position);
    mIvPlay.setImageResource(R.mipmap.icon_audio_play);
    if (turntableAnimator.isRunning()) {
      turntableAnimator.end();
    }
    startProgressUpdates();
  }

  /**
   * reset returns the player to idle, so setDataSource is allowed even after an earlier entry.
   * prepareAsync finishes in onPrepared. On an exception the player stays unprepared and the error
   * is only printed.
   */
  private void preparePlayer() {
    try {
      mediaPlayer.reset();
      mediaPlayer.setDataSource(mContext, audioUri);
      mediaPlayer.prepareAsync();
    } catch (IllegalArgumentException e1) {
      e1.printStackTrace();
    } catch (IOException e1) {
      e1.printStackTrace();
    } catch (IllegalStateException e1) {
      e1.printStackTrace();
    }
  }

  /**
   * Splits the time into minutes and leftover seconds, each padded to two digits. For example,
   * 125000 ms gives 2 minutes and 5 seconds, shown as "02:05". Minutes are not capped, so 6000000
   * ms gives "100:00".
   */
  private String formatTime(long millis) {
    long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) -
        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
    return (TimeUnit.MILLISECONDS.toMinutes(millis) < 10 ? "0" +
        TimeUnit.MILLISECONDS.toMinutes(millis) :
        TimeUnit.MILLISECONDS.toMinutes(millis)) + ":" +
        (seconds < 10 ? "0" + seconds : seconds);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_audio_resource;
  }

  /**
   * Toggles the subtitle panel against the turntable and speed row. Opening it is refused when
   * lrcUrl is empty, and then the flag stays unchanged. Subtitles are reloaded on every toggle
   * while a url exists.
   */
  @OnClick(R.id.title_bar_right_txt) public void showSubtitle() {
    if (showingSubtitle) {
      mLlSubtitle.setVisibility(View.GONE);
      mIvTurnTable.setVisibility(View.VISIBLE);
      mLlSpeed.setVisibility(View.VISIBLE);
      mFlBg.setBackgroundResource(0);
      mTitleBarRightTxt.setText("字幕");
    } else {
      if (TextUtils.isEmpty(lrcUrl)) {
        showToast("暂无字幕");
        return;
      } else {
        mLlSubtitle.setVisibility(View.VISIBLE);
        mIvTurnTable.setVisibility(View.INVISIBLE);
        mLlSpeed.setVisibility(View.INVISIBLE);
        mFlBg.setBackgroundResource(R.mipmap.icon_audio_bg);
        mTitleBarRightTxt.setText("关闭");
      }
    }
    showingSubtitle = !showingSubtitle;
    if (!TextUtils.isEmpty(lrcUrl)) {
      presenter.loadSubtitles(lrcUrl);
    }
  }

  /**
   * Pausing also pauses the turntable from API 19 on. Playing seeks to the last polled or dragged
   * position, starts the poller, and then starts or resumes the animator.
   */
  @OnClick(R.id.iv_play) final public void playOrPause() {
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.pause();
        mIvPlay.setImageResource(R.mipmap.icon_audio_play);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          turntableAnimator.pause();
        }
      } else {
        mediaPlayer.seekTo(position);
        mediaPlayer.start();
        mIvPlay.setImageResource(R.mipmap.icon_audio_pause);
        startProgressUpdates();
        if (!turntableAnimator.isStarted()) {

          turntableAnimator.start();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && turntableAnimator.isPaused()) {
          turntableAnimator.resume();
        }
      }
    } else {
      showToast("播放器未准备，请稍后！");
    }
  }

  /**
   * Any pending updater is removed before a new one is posted, so only one 10 ms polling chain
   * runs. Without that, each call would add another loop.
   */
  private void startProgressUpdates() {
    duration = mediaPlayer.getDuration();
    position = mediaPlayer.getCurrentPosition();
    mTvTotalTime.setText(formatTime(duration));
    mTvPlayTime.setText(formatTime(position));
    mSeekbar.setProgress(position);
    handler.removeCallbacks(progressUpdater);
    handler.postDelayed(progressUpdater, progressInterval);
    mSeekbar.setMax(duration);
  }

  /**
   * At the first entry the index is clamped back to 0 and nothing else happens. Otherwise the
   * turntable stops, the speed resets and the previous entry loads.
   */
  @OnClick(R.id.iv_previous) public void previous() {
    --currentIndex;
    if (currentIndex < 0) {
      currentIndex = 0;
    } else {
      if (turntableAnimator.isRunning()) {
        turntableAnimator.end();
      }
      resetSpeed();
      loadCurrentRes();
    }
  }

  @OnClick(R.id.iv_next) public void next() {
    ++currentIndex;
    // Stepping past the last entry is clamped the same way, so nothing reloads.
    if (currentIndex == playlist.size()) {
      currentIndex = playlist.size() - 1;
    } else {
      if (turntableAnimator.isRunning()) {
        turntableAnimator.end();
      }
      resetSpeed();
      loadCurrentRes();
    }
  }

  @OnClick(R.id.iv_download)
  public void download() {
    if (TextUtils.isEmpty(resUrl)) {
      return;
    }
    presenter.downloadRes(resUrl, bookName, resName);
  }

  /**
   * Steps the rate by 0.5 and wraps 2.5 back to 0.5, so the sequence is 1.0, 1.5, 2.0, 0.5. If the
   * player rejects the params in its current state, the rate falls back to 1.0. The label then
   * reads, for example, "X 1.5".
   */
  @OnClick(R.id.tv_speed)
  public void setSpeed() {
    speed += 0.5F;
    if (speed > 2.0F) {
      speed = 0.5F;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      PlaybackParams params = mediaPlayer.getPlaybackParams().setSpeed(speed);
      try {
        mediaPlayer.setPlaybackParams(params);
      } catch (IllegalStateException ise) {
        speed = 1.0F;
        Log.e("AudioResourceActivity", ise.getMessage() + '\n' + ise.getCause());
      }
    } else {
      speed = 1.0F;
    }
    this.mTvSpeed.setText("X " + speed);
  }
  
  /**
   * Called before another entry loads. It puts the field and the label back to 1.0.
   */
  private void resetSpeed() {
    speed = 1.0F;
    this.mTvSpeed.setText("X " + speed);
  }

  /**
   * Stops the player before closing the screen. onDestroy releases it.
   */
  @Override @OnClick(R.id.title_bar_left) final public void back() {
    mediaPlayer.stop();
    finish();
  }

  @Override public void onBackPressed() {
    mediaPlayer.stop();
    super.onBackPressed();
  }

  /**
   * The poller is removed before release, so it never queries a released player.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mediaPlayer != null) {
      handler.removeCallbacks(progressUpdater);
      mediaPlayer.release();
    }

  }

  /**
   * Shows the text tracks delivered by the player in mTvSubtitle. This is separate from the
   * SubtitleView lines fed by the presenter.
   */
  @Override
  public void onTimedText(MediaPlayer mp, TimedText text) {
    if (text != null) {
      mTvSubtitle.setText(text.getText());
    }
  }

  @Override public void showMessage(String message) {
    showLoading(message);
  }

  @Override public void hideLoading() {
    dismissLoading();
  }

  @Override public void showError(String message) {
    showToast(message);
  }

  /**
   * Maps the download fraction onto the duration for the secondary bar. For example, a duration of
   * 180000 with 30 of 60 done gives 90000.
   */
  @Override public void onDownloadProgress(long currentProgress, long totalProgress, boolean done) {
    int progress = (int) (duration * currentProgress / totalProgress);
    mSeekbar.setSecondaryProgress(progress);
  }

  /**
   * The url serves both playback and a later download.
   */
  @Override public void onUrlReady(String url) {
    audioUri = Uri.parse(url);
    this.resUrl = url;
    preparePlayer();
  }

  /**
   * Marks the entry as downloaded and sets static flags on other screens. The fragment flag is set
   * only when its displayMode is 1.
   */
  @Override public void onDownloadSuccess() {
    this.downloaded = true;
    MyBookDetailActivity.refreshOnResume = true;
    if (CoolIBookFragment.displayMode == 1) {
      CoolIBookFragment.pendingReloadFragments = true;
    }
    updateDownloadButton();

  }

  @Override public void onSubtitlesLoaded(List<SubtitleBean> subtitles) {
    mSubtitleView.addList(subtitles);
  }

  /**
   * Walks directories, then subdirectories, then resources, and skips null lists. It keeps names
   * whose last extension is .mp3 or .wav in any case, and names with no dot at all. So "a.MP3" and
   * "track" are kept and "b.pdf" is dropped. Each kept entry is titled with its name. If more than
   * one entry matches selectedResId, the last match becomes currentRes.
   */
  private void buildPlaylist() {
    for(int i = 0; i < this.resDirList.size(); ++i) {
      ResDirBean resDir = this.resDirList.get(i);
      ArrayList<SubDirBean> subDirList = resDir.subDirList;
      if (subDirList != null) {
        for(int j = 0; j < subDirList.size(); ++j) {
          SubDirBean subDir = subDirList.get(j);
          ArrayList<ResBean> resList = subDir.resList;
          if (resList != null) {
            for(int k = 0; k < resList.size(); ++k) {
              ResBean resBean = resList.get(k);
              String resName = resBean.resName;
              if (resName.indexOf('.') > -1) {
                String resFormat = resName.substring(resName.lastIndexOf(".")).toLowerCase();
                if (resFormat.equals(".mp3") || resFormat.equals(".wav")) {
                  resBean.title = resName;
                  this.playlist.add(resBean);
                  if (resBean.id.equals(this.selectedResId)) {
                    this.currentRes = resBean;
                  }
                }
              } else {
                resBean.title = resName;
                this.playlist.add(resBean);
                if (resBean.id.equals(this.selectedResId)) {
                  this.currentRes = resBean;
                }
              }
            }
          }
        }
      }
    }
    currentIndex = playlist.indexOf(currentRes);
  }

  @Override
  public void onResume(){
    super.onResume();
    // Starts the player again only if onPause paused it, pairing with the pause in onPause.
    if (mediaPlayer != null) {
      // duration above 0 shows that the player was prepared before it was paused.
      if (pausedByLifecycle && !mediaPlayer.isPlaying() && duration > 0) {
        mediaPlayer.start();
      }
    }
    pausedByLifecycle = false;
    MobclickAgent.onPageStart(getClass().getName());
    MobclickAgent.onResume(this);
  }

  /**
   * pausedByLifecycle is set only when audio was actually playing, so audio the user had paused is
   * not restarted by onResume.
   */
  @Override
  public void onPause() {
    super.onPause();
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.pause();
        pausedByLifecycle = true;
      }
    }
    MobclickAgent.onPageEnd(getClass().getName());
    MobclickAgent.onPause(this);
  }
}
