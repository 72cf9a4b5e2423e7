/*
 * Plays a question's audio alongside a synced subtitle strip. On attach, loadResources fetches the
 * audio and .lrc subtitle files named in the question. Arriving audio flows through setAudioPath,
 * setupPlayer and loadMedia into the shared PeakMediaPlayer, whose prepared callback enables the
 * play buttons and starts playback. While playing, progressRunnable polls the player position and
 * pushes it to the time label, SeekBar and SubtitleView. currentPosition is shared by the SeekBar
 * listener, togglePlay and the completion handler, so a resume always seeks to the last stored
 * position. Detach cancels pending loads and, once a player exists, stops the polling and releases
 * the player.
 */
package com.spark.peak.questionType.type;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.data.remote.api.ApiService;
import com.spark.peak.data.model.media.ResourceItem;
import com.spark.peak.data.remote.api.RetrofitClient;
import com.spark.peak.bean.SubtitleBean;
import com.spark.peak.questionType.Question2;
import com.spark.peak.utils.PhoneUtils;
import com.spark.peak.utils.SubtitleParser;
import com.spark.peak.widget.PeakMediaPlayer;
import com.spark.peak.widget.SubtitleView;
import com.spark.peak.widget.rich.XRichText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

@SuppressLint("ViewConstructor")
public class Type1 extends BaseType {
    private PeakMediaPlayer mediaPlayer;
    private final long updateInterval = 10; // 更新间隔（毫秒）
    private final Handler handler = new Handler(); // 用于定时更新SeekBar
    private String audioPath;
    private List<SubtitleBean> subtitles;

    private final ResourceItem resource;
    private FrameLayout subtitleLayout;
    private RelativeLayout bottomLayout;
    private TextView showText;
    private ImageView bottomPlayButton;
    private ImageView hideButton;
    private FrameLayout seekbarPositionLayout;
    private TextView totalTimeText;
    private TextView playTimeText;
    private SeekBar seekBar;
    private ImageView playButton;
    private View seekbarBgView;
    /**
     * Both values are in milliseconds, as read from the player. The SeekBar uses the same unit
     * because its max is set to duration.
     */
    private int duration = 0;
    private int currentPosition = 0;
    private SubtitleView subtitleView;
    private XRichText questionContent;
    /**
     * Holds every load subscription so that onDetachedFromWindow can cancel them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public Type1(Context context, Question2 question, ResourceItem resource) {
        super(context, question);
        String content = question.getContent();
        // questionContent is already bound here because initViews ran inside the super
        // constructor. Empty or null content leaves the view untouched.
        if (!TextUtils.isEmpty(content)) {
            questionContent.text(content);
        }
        // Stored only for onAttachedToWindow; loading starts on attach, not in the constructor.
        this.resource = resource;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts a fresh load, so a view that is detached and re-attached fetches its
        // audio and subtitles again.
        loadResources(resource);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.question_type_1;
    }

    @Override
    protected void initViews() {
        subtitleLayout = findViewById(R.id.fl_subtitle);
        bottomLayout = findViewById(R.id.rl_bottom);
        showText = findViewById(R.id.tv_show);
        bottomPlayButton = findViewById(R.id.iv_play2);
        hideButton = findViewById(R.id.iv_hide);

        seekbarPositionLayout = findViewById(R.id.fl_seekbar_position);
        totalTimeText = findViewById(R.id.tv_total_time);
        seekBar = findViewById(R.id.seekbar);
        playTimeText = findViewById(R.id.tv_play_time);
        playButton = findViewById(R.id.iv_play);
        seekbarBgView = findViewById(R.id.view_seekbar_bg);

        subtitleView = findViewById(R.id.subtitle_view);
        questionContent = findViewById(R.id.rt_question_content);

        showText.setOnClickListener(v -> toggleSubtitles(v));
        hideButton.setOnClickListener(v -> toggleSubtitles(v));
        playButton.setOnClickListener(v -> togglePlay(v));
        bottomPlayButton.setOnClickListener(v -> togglePlay(v));

        // Both play buttons stay disabled until onPrepared, so taps cannot reach a player that has
        // not finished preparing.
        playButton.setEnabled(false);
        bottomPlayButton.setEnabled(false);
    }

    /**
     * 加载媒体和字幕
     */
    private void loadResources(ResourceItem resourceItem) {
        // A null list skips everything, including hiding the subtitle area, while an empty list
        // hides it. Ids are matched by extension only, and any id not ending in .mp3, .avi or .lrc
        // is ignored.
        List<String> resourcesIdList = question.getResourcesIdList();
        if (null != resourcesIdList) {
            if (resourcesIdList.size() > 0) {
                for (int i = 0; i < resourcesIdList.size(); i++) {
                    String s = resourcesIdList.get(i);
                    // Audio ids are resolved by the ResourceItem and handed to onAudioLoaded as a
                    // path string; failures show a toast.
                    if (s.endsWith(".mp3") || s.endsWith(".avi")) {
                        // 获取音频文件
                        disposables.add(PhoneUtils.observe(resourceItem.getResource(s))
                                .subscribe(this::onAudioLoaded, this::showError));
                    } else if (s.endsWith(".lrc")) {
                        // 获取远程字幕
                        RetrofitClient retrofitClient = new RetrofitClient(null);
                        ApiService apiService = retrofitClient.getBuilder()
                                .client(retrofitClient.getClient(7))
                                .build()
                                .create(ApiService.class);
                        Observable<ResponseBody> stringObservable = apiService.download(s);
                        disposables.add(stringObservable
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::loadSubtitles,
                                        throwable -> Log.e("LoadSubtitle", "加载字幕文件失败", throwable)));
                    }
                }
            } else {
                subtitleLayout.setVisibility(GONE);
            }
        }
    }

    private void onAudioLoaded(String audioPath) throws Exception {
        // An empty path is dropped silently, which leaves the play buttons disabled.
        if (!TextUtils.isEmpty(audioPath)) {
            setAudioPath(audioPath);
        }
    }

    private void showError(Throwable throwable) throws Exception {
        Toast.makeText(getContext(), "异常：" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void loadSubtitles(ResponseBody responseBody) throws Exception {
        if (null != responseBody.byteStream()) {
            parseSubtitles(responseBody.byteStream());
        } else {
            Log.e("AudioResourcePresenter", "字幕加载失败！");
        }
    }

    private void setAudioPath(String audioPath){
        if (!TextUtils.isEmpty(audioPath)) {
            this.audioPath = audioPath;
            setupPlayer();
        }
    }

    /**
     * 初始化
     */
    private void setupPlayer()
    {
        // The subtitle area is shown as soon as audio is available, even before any subtitle file
        // has been parsed.
        subtitleLayout.setVisibility(VISIBLE);
        mediaPlayer = PeakMediaPlayer.getInstance();
        mediaPlayer.setOnCompletionListener(this::onPlaybackComplete);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates that progressRunnable sets also arrive here, which keeps currentPosition
                // in step. Only drags (fromUser) move the player, so the player is not seeked on
                // every 10 ms tick.
                currentPosition = progress;
                // 如果是用户拖动触发的事件
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 用户开始拖动SeekBar时的操作
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        loadMedia();
    }

    /**
     * 播放结束
     */
    private void onPlaybackComplete(MediaPlayer mediaPlayer)
    {
        // Stops polling and rewinds the stored position, so the next togglePlay seeks to 0 and
        // replays from the start.
        handler.removeCallbacks(progressRunnable);
        currentPosition = 0;
        seekBar.setProgress(currentPosition);
    }

    public void pause() {
        // Meant for callers outside this view; unlike togglePlay, it does nothing when the player
        // is missing or already stopped.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setImageResource(R.mipmap.icon_exercise_subtitle_play);
            bottomPlayButton.setImageResource(R.mipmap.icon_exercise_subtitle_play2);
        }
    }

    /**
     * 播放/暂停
     */
    private void togglePlay(View view)
    {
        if (mediaPlayer != null)
        {
            if (mediaPlayer.isPlaying())
            {
                mediaPlayer.pause();
                playButton.setImageResource(R.mipmap.icon_exercise_subtitle_play);
                bottomPlayButton.setImageResource(R.mipmap.icon_exercise_subtitle_play2);
            }
            else
            {
                // Seeking first resumes from currentPosition, which may come from a SeekBar drag,
                // a pause, or the 0 set on completion.
                mediaPlayer.seekTo(currentPosition);
                mediaPlayer.start();
                playButton.setImageResource(R.mipmap.icon_exercise_subtitle_pause);
                bottomPlayButton.setImageResource(R.mipmap.icon_exercise_subtitle_pause2);
                startProgressUpdates();
            }
        }
        else
        {
            Toast.makeText(getContext(), "播放器未准备，请稍后！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开始进度更新
     */
    private void startProgressUpdates()
    {
        // Reads duration and position fresh from the player and fills both labels before the first
        // tick, so the UI is correct at once instead of 10 ms later.
        duration = mediaPlayer.getDuration();
        currentPosition = mediaPlayer.getCurrentPosition();
        totalTimeText.setText(formatTime(duration));
        playTimeText.setText(formatTime(currentPosition));
        seekBar.setProgress(currentPosition);
        handler.postDelayed(progressRunnable, updateInterval);
        // The SeekBar range becomes 0..duration, so one progress step equals one millisecond.
        seekBar.setMax(duration);
    }

    /**
     * 定期更新进度的 Runnable 任务
     */
    private final Runnable progressRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Each tick reads the live position, and subtitleView receives the same millisecond
            // offset that the SeekBar shows.
            currentPosition = mediaPlayer.getCurrentPosition();
            playTimeText.setText(formatTime(currentPosition));
            seekBar.setProgress(currentPosition);
            subtitleView.setCurrpos(currentPosition);
            // Reschedules itself every updateInterval (10 ms). Only completion and
            // onDetachedFromWindow remove it, so it keeps running while paused.
            handler.postDelayed(this, updateInterval);
        }
    };

    /**
     * 格式化时间
     */
    private String formatTime(long durationMs)
    {
        // Computes whole minutes, then the leftover seconds: 125000 ms gives 2 min and 125 - 120 =
        // 5 s, shown as 02:05. Values below 10 get a leading zero. There is no hour field, so
        // 3725000 ms shows as 62:05.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(minutes);

        return (minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds);
    }

    public void loadMedia()
    {
        // Without a network connection the player is never initialised, so the play buttons stay
        // disabled and only a toast appears.
        if (!PeakApplication.isNetworkAvailable())
        {
            Toast.makeText(getContext(), "没有网络连接", Toast.LENGTH_SHORT).show();
        }
        else
        {
            if (!TextUtils.isEmpty(audioPath))
            {
                // The prepared listener is registered only when init reports success. Otherwise
                // nothing further happens and the buttons stay disabled.
                if (mediaPlayer.init(audioPath))
                {
                    mediaPlayer.setOnPreparedListener(this::onPrepared);
                }
            }
            else
            {
                // With no audio path, any playback still running on the shared instance is
                // stopped.
                if (PeakMediaPlayer.getInstance().isPlaying())
                {
                    PeakMediaPlayer.getInstance().stop();
                }
            }
        }
    }

    /**
     * 准备完成后开始播放
     */
    private void onPrepared(MediaPlayer mediaPlayer)
    {
        // Enabling the buttons and then calling togglePlay starts playback automatically once the
        // audio is ready. togglePlay finds the player stopped and starts it from currentPosition.
        bottomPlayButton.setEnabled(true);
        playButton.setEnabled(true);
        duration = this.mediaPlayer.getDuration();
        togglePlay(playButton);
    }

    private void toggleSubtitles(View view)
    {
        // Both toggles need parsed subtitles. A null list (nothing downloaded yet, or no .lrc
        // file) or an empty list only shows a toast.
        if (subtitles == null || subtitles.size() == 0)
        {
            Toast.makeText(getContext(), "暂无字幕", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId())
        {
            // Collapsed mode: the subtitles and the top play button hide, the bottom bar with its
            // own play button shows, and the seek bar moves to the top of its frame without its
            // background.
            case R.id.iv_hide:
                subtitleView.setVisibility(GONE);
                hideButton.setVisibility(GONE);
                bottomPlayButton.setVisibility(VISIBLE);
                playButton.setVisibility(GONE);
                bottomLayout.setVisibility(VISIBLE);

                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) seekbarPositionLayout.getLayoutParams();
                layoutParams1.gravity = Gravity.TOP;
                seekbarPositionLayout.setLayoutParams(layoutParams1);
                seekbarBgView.setVisibility(GONE);

                break;
            // Expanded mode reverses each of these changes and puts the seek bar at the bottom,
            // over its background view.
            case R.id.tv_show:
                subtitleView.setVisibility(VISIBLE);
                hideButton.setVisibility(VISIBLE);
                bottomPlayButton.setVisibility(GONE);
                playButton.setVisibility(VISIBLE);
                bottomLayout.setVisibility(GONE);

                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) seekbarPositionLayout.getLayoutParams();
                layoutParams2.gravity = Gravity.BOTTOM;
                seekbarPositionLayout.setLayoutParams(layoutParams2);
                seekbarBgView.setVisibility(VISIBLE);

                break;
            default:
                break;
        }
    }

    // 解析字幕
    public void parseSubtitles(InputStream inputStream)
    {
        // The subtitles field is replaced by a new list on every call. The list reaches
        // subtitleView only when SubtitleParser.parse reports success.
        subtitles = new ArrayList<>();
        if (SubtitleParser.parse(inputStream, subtitles))
        {
            subtitleView.addList(subtitles);
        }
        else
        {
            Log.e("LoadSubtitle", "加载字幕文件失败");
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        Log.e("日志", "onDetachedFromWindow: ");
        // Cancels any pending audio or subtitle loads so their callbacks cannot touch this
        // detached view.
        disposables.clear();
        // The player and the polling exist only after audio has loaded, so before that there is
        // nothing else to undo.
        if (mediaPlayer != null)
        {
            // 移除回调，避免在页面销毁后继续更新
            handler.removeCallbacks(progressRunnable);
            // 释放播放器资源
            mediaPlayer.release();
        }
    }
}
