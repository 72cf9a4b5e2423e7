/*
 * Runs one listening or speaking training set as a chain of countdown steps: problems load through
 * the presenter into a ViewPager, and each question moves through instructions, audio, answer time
 * or recording. A StatusTimer counts down one step at a time and reports to statusListener, whose
 * onStep starts the next action: playing the clip, starting the next countdown, starting or
 * stopping the recording, or moving to the next page. The AudioPlayer's onPrepared starts the
 * audio-length countdown, and the speech engine's scores come back through handler into
 * SpecialTrainingActivity.answers. toggleTimer pauses and resumes the countdown across fragment
 * pauses, visibility changes and record taps, keeping remainingTime and remainingStep in between.
 */
package com.spark.peak.listenspeak.trainingfragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseFragment;
import com.spark.peak.listenspeak.bean.AnswerBean;
import com.spark.peak.listenspeak.bean.ProblemBean;
import com.spark.peak.listenspeak.bean.SpecialListBean;
import com.spark.peak.listenspeak.player.AudioPlayer;
import com.spark.peak.listenspeak.specialtraining.SpecialTrainingActivity;
import com.spark.peak.listenspeak.testfragment.TestFragment;
import com.spark.peak.listenspeak.trainingfragment.adapter.TrainingPagerAdapter;
import com.tt.SkEgnManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainingFragment extends BaseFragment implements TrainingContract.TrainingView {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.seekbar)
    SeekBar mSeekbar;
    @BindView(R.id.tv_total_duration)
    TextView mTvTotalDuration;
    @BindView(R.id.btn_play)
    ImageButton mBtnPlay;
    @BindView(R.id.btn_redo)
    ImageButton mBtnRedo;
    @BindView(R.id.ll_player)
    LinearLayout mLlPlayer;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.tv_total_page)
    TextView mTvTotalPage;
    @BindView(R.id.tv_body)
    TextView mTvBody;
    @BindView(R.id.iv_record_backround)
    ImageView mIvRecordBackround;
    @BindView(android.R.id.progress)
    ImageView mProgress;
    @BindView(R.id.fl_record)
    FrameLayout mFlRecord;
    @BindView(R.id.btn_stop_record)
    ImageButton mBtnStopRecord;

    /**
     * Injected in setupComponent; its getProblems and getAudioUrl requests answer through
     * onProblemsLoaded and onAudioUrlReceived.
     */
    @Inject
    TrainingPresenter presenter;

    private TrainingPagerAdapter pagerAdapter;
    private AudioPlayer audioPlayer;
    /**
     * Set only by bindSpecialInfo from specialListBean.type and stays null for any other type;
     * toggleTimer compares it with FOLLOW.
     */
    private AudioPlayer.PlayMode playMode;

    /**
     * Its started state doubles as the recording flag: toggleRecording, onStep and onDetach all
     * test isStarted() to learn whether the engine is recording.
     */
    private ObjectAnimator rotateAnimator;

    /**
     * Starts from the fragment argument and follows onPageSelected; handler also uses it to pick
     * the problem a score belongs to.
     */
    private int pageIndex;
    private SpecialListBean specialListBean;
    private String testType;

    private String specialId;
    private String audioUrl;
    private int totalProblems;

    /**
     * The same list instance is handed to the pager adapter, so filling it and calling
     * notifyDataSetChanged is enough to show new pages.
     */
    private List<ProblemBean> problems = new ArrayList<>();

    /**
     * Clip length in milliseconds from onPrepared; it sizes the seek bar and the recording
     * countdown.
     */
    private int audioDuration = 0;
    private int seekPosition = 0;

    private StatusListener statusListener;
    /**
     * Null means no countdown is running, which toggleTimer and setUserVisibleHint read as paused.
     */
    private StatusTimer statusTimer;
    private final long tickInterval = 10;

    /**
     * The keys written here are read back under the same names in onCreate.
     */
    public static TrainingFragment newInstance(int position, SpecialListBean specialListBean, String testType){
        TrainingFragment trainingFragment = new TrainingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currentPosition", position);
        bundle.putParcelable("specialListBean", specialListBean);
        bundle.putString("testType", testType);
        trainingFragment.setArguments(bundle);
        return trainingFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            pageIndex = getArguments().getInt("currentPosition");
            specialListBean = getArguments().getParcelable("specialListBean");
            testType = getArguments().getString("testType");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_training;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).trainingModule(new TrainingModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {

        statusListener = new StatusListener() {
            @Override
            public void updateStatus(String status, long timeInMillis) {
                // For example, the audio label with 65,000 ms left shows "音频: 01:05".
                mTvStatus.setText(status + ": " + formatTime(timeInMillis));
            }

            // Moves the question flow on when a countdown step ends
            @Override
            public void onStep(int nextStep) {
                if (nextStep == 4 && rotateAnimator.isStarted()) {
                    // Stops the recording so its score arrives.
                    toggleRecording(false);
                }
                // The instructions countdown ended: play the clip, whose onPrepared then starts
                // the step-2 countdown for its length.
                if (nextStep == 1) {
                    if (audioPlayer != null) {
                        audioPlayer.play(audioUrl, playMode);
                    }
                } else if (nextStep == 2) {
                    // Types 1 to 3 get a fixed 15-second answer countdown; every other type
                    // records instead.
                    if (specialListBean.type == 1 || specialListBean.type == 2 || specialListBean.type == 3) {
                        startTimer(15 * 1000l, 3);
                    } else {
                        long recordTime = audioDuration;
                        // Follow-reading gets 2 s extra, so an 8,000 ms clip gives a 10,000 ms
                        // recording countdown.
                        if (specialListBean.type == 4) {
                            recordTime = audioDuration + 2000;
                        }
                        startTimer(recordTime, 4);
                        mBtnPlay.setVisibility(View.GONE);
                        mFlRecord.setVisibility(View.VISIBLE);
                        // Passing false flips the recording state without pausing the step-4
                        // countdown that was just started.
                        toggleRecording(false);
                    }
                } else if (nextStep == 3 && pageIndex + 1 < problems.size()) {
                    if (specialListBean.type == 1 || specialListBean.type == 2 || specialListBean.type == 3) {
                        mViewPager.setCurrentItem(pageIndex + 1);
                    }
                } else if (nextStep == 4 && specialListBean.type == 4) {
                        if (audioPlayer != null) {
                            audioPlayer.play(audioUrl, AudioPlayer.PlayMode.FOLLOW);
                        }
                } else {
                    mTvStatus.setText("答题完毕,请交卷！");
                }
            }
        };

        // specialId stays null without a bean, and loadProblems then requests nothing.
        if(specialListBean != null){
            specialId = specialListBean.id;
            bindSpecialInfo();
        }

        if(testType.equals("special")){
            mBtnRedo.setVisibility(View.VISIBLE);
        }else{
            mBtnRedo.setVisibility(View.GONE);
        }

        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // seekPosition follows every change, including those set by onProgress, but only
                // drags by the user seek the player; seeking before the player is ready throws
                // IllegalStateException, which becomes a toast.
                seekPosition = progress;
                if (fromUser) {
                    try {
                        audioPlayer.seekTo(progress);
                    } catch (IllegalStateException e) {
                        Log.e("TrainingFragment", e.getMessage());
                        showToast("播放器未准备好");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Read-aloud (type 5) gets a 120-second first step and all other types 30 s; toggleTimer
        // starts from these values while no countdown is running.
        remainingTime = specialListBean.type == 5 ? 120 * 1000l : 30 * 1000l;
        remainingStep = 1;

        setupViewPager();

        // One full turn every 5 s with a linear interpolator, repeated until toggleRecording or
        // onDetach cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(mIvRecordBackround, "rotation", 359f, 0f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimator.setInterpolator(lin);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setDuration(5000);

        audioPlayer = AudioPlayer.create(getActivity(), new AudioPlayer.PlayerListener() {
            @Override
            public void onComplete(AudioPlayer.PlayMode mode) {
                // On completion the seek bar, button and elapsed time return to their start
                // values.
                mSeekbar.setProgress(0);
                mBtnPlay.setImageResource(R.drawable.icon_ls_play);
                mTvDuration.setText(formatTime(0));
            }

            @Override
            public void onError(AudioPlayer.PlayMode mode, Throwable ex) {
            }

            @Override
            public void onPrepared(AudioPlayer.PlayMode mode, int duration, int position) {
                audioDuration = duration;
                mSeekbar.setMax(audioDuration);
                mTvTotalDuration.setText(formatTime(audioDuration));
                mBtnPlay.setImageResource(R.drawable.icon_ls_pause);
                // The audio step's countdown lasts as long as the clip, so step 2 ends roughly
                // when playback does.
                startTimer(duration, 2);
            }

            @Override
            public void onProgress(AudioPlayer.PlayMode mode, int count) {
                // This setProgress reaches onProgressChanged with fromUser false, so playback
                // updates never seek the player.
                mSeekbar.setProgress(count);
                mTvDuration.setText(formatTime(count));
            }

            @Override
            public void onRecordTime(AudioPlayer.PlayMode mode, Long recordTime) {

            }

            @Override
            public void onPlayStart(AudioPlayer.PlayMode mode) {
            }

            @Override
            public void onPlayStop(AudioPlayer.PlayMode mode) {
            }

            @Override
            public void onCancel(AudioPlayer.PlayMode mode) {
                // Only the recording modes swap the record frame for the stop button here.
                if(mode == AudioPlayer.PlayMode.FOLLOW || mode == AudioPlayer.PlayMode.DEACON){
                    mFlRecord.setVisibility(View.GONE);
                    mBtnStopRecord.setVisibility(View.VISIBLE);
                }
            }
        });
        loadProblems();
    }

    /**
     * Maps specialListBean.type to a label and a play mode, then fills the header views.
     */
    private void bindSpecialInfo() {
        String type = "";
        switch (specialListBean.type) {
            case 1:
                type = "短对话理解";
                playMode = AudioPlayer.PlayMode.SHORT;
                break;
            case 2:
                type = "长对话理解";
                playMode = AudioPlayer.PlayMode.LONG;
                break;
            case 3:
                type = "短文理解";
                playMode = AudioPlayer.PlayMode.ESSAY;
                break;
            case 4:
                type = "跟读与模仿";
                playMode = AudioPlayer.PlayMode.FOLLOW;
                break;
            case 5:
                type = "朗读";
                playMode = AudioPlayer.PlayMode.DEACON;
                break;
            default:
                break;
        }
        totalProblems = specialListBean.problemCount;
        // The per-question score is totalScore divided by problemCount.
        String title = type + " (共" + totalProblems + "小题，每小题" + specialListBean.totalScore / totalProblems + "分；满分" + specialListBean.totalScore + "分)";
        mTvTitle.setText(title);
        // Long-dialogue pages count in threes: pageIndex 1 shows "6".
        if (specialListBean.type == 2) {
            mTvPosition.setText("" + (pageIndex + 1) * 3);
        } else {
            mTvPosition.setText("" + (pageIndex + 1));
        }
        mTvTotalPage.setText("/" + totalProblems);

        if (!TextUtils.isEmpty(specialListBean.content)) {
            // Two U+3000 ideographic spaces indent the first line of the passage.
            mTvBody.setText("\u3000\u3000" + specialListBean.content);
        }
    }

    /**
     * Both views share this handler; it also pauses or resumes the countdown, unlike the calls
     * made from onStep.
     */
    @OnClick({R.id.fl_record, R.id.btn_stop_record})
    public void record(View view) {
        toggleRecording(true);
    }

    @OnClick(R.id.btn_redo)
    public void playback() {

    }

    /**
     * Flips recording: when on, it cancels the animation, clears the volume meter and stops the
     * engine; when off, it starts the engine with handler as the callback and starts the
     * animation.
     */
    private void toggleRecording(boolean toggleTimer) {
        boolean wasRecording = rotateAnimator.isStarted();
        if (toggleTimer) {
            toggleTimer();
            // The ended step may already have flipped recording; that counts as this toggle.
            if (wasRecording != rotateAnimator.isStarted()) {
                return;
            }
        }
        if (rotateAnimator.isStarted()) {
            rotateAnimator.cancel();
            updateVolume(0);
            mFlRecord.setVisibility(View.GONE);
            mBtnStopRecord.setVisibility(View.VISIBLE);
            SkEgnManager.getInstance(getActivity()).stopRecord();
        } else {
            SkEgnManager.getInstance(getActivity()).startRecord("sent.eval", "", "英文句子测评", handler);
            rotateAnimator.start();
            mFlRecord.setVisibility(View.VISIBLE);
            mBtnStopRecord.setVisibility(View.GONE);
        }
    }

    public void updateVolume(double db) {
        // The value is used as the drawable level of the volume image.
        mProgress.getDrawable().setLevel((int) (db));
    }

    private void setupViewPager() {
        pagerAdapter = new TrainingPagerAdapter(getChildFragmentManager(), problems);
        mViewPager.setAdapter(pagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pageIndex = position;
                if (specialListBean.type == 2) {
                    mTvPosition.setText("" + (pageIndex + 1) * 3);
                } else {
                    mTvPosition.setText("" + (pageIndex + 1));
                }
                playCurrentAudio();
                // A newly selected page restarts at the 30-second instructions step.
                startTimer(30 * 1000l, 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private void loadProblems() {
        if (!TextUtils.isEmpty(specialId)) {
            // Cleared before the request so the loaded problems are not appended to old ones.
            problems.clear();
            presenter.getProblems(specialId);
        }
    }

    private void playCurrentAudio() {
        // Asks the adapter for the page fragment at pageIndex and casts it to TestFragment.
        TestFragment testFragment = (TestFragment) pagerAdapter.instantiateItem(mViewPager, pageIndex);
        if (testFragment != null) {
            if (!TextUtils.isEmpty(testFragment.getTitle())) {
            }
            // Requests the same fixed file name for every page; the answer is stored by
            // onAudioUrlReceived and played when step 1 ends.
            presenter.getAudioUrl("9d23ee27ce3d4ad281c7d84802edcec8.mp3");
        }
    }

    @OnClick(R.id.btn_play)
    public void playOrPause() {
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
                mBtnPlay.setImageResource(R.drawable.icon_ls_play);
            } else {
                audioPlayer.resume();
                mBtnPlay.setImageResource(R.drawable.icon_ls_pause);
            }
        }
    }

    private String formatTime(long timeInMillis) {
        // For example, 75,000 ms gives 1 minute and 75 - 60 = 15 seconds, shown as "01:15";
        // minutes are padded to two digits only below 10.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMillis);
        long second = TimeUnit.MILLISECONDS.toSeconds(timeInMillis)
                - TimeUnit.MINUTES.toSeconds(minutes);
        return (minutes < 10 ? "0" + minutes : minutes) + ":"
                + (second < 10 ? "0" + second : second);
    }

    @Override
    public void showMessage(String message) {
        showLoading(message);
    }

    @Override
    public void onLoadComplete() {
        dismissLoading();
    }

    @Override
    public void showWarning(String warning) {
        showToast(warning);
    }

    @Override
    public void onProblemsLoaded(List<ProblemBean> problems) {
        if (problems != null) {
            this.problems.addAll(problems);
            pagerAdapter.notifyDataSetChanged();
            // Keeps every other page alive beside the current one.
            mViewPager.setOffscreenPageLimit(this.problems.size() - 1);
            mViewPager.setCurrentItem(pageIndex);
            // Only the URL request happens here; playback waits for the step-1 countdown.
            playCurrentAudio();
        }
    }

    @Override
    public void onAudioUrlReceived(String audioUrl) {
        if (!TextUtils.isEmpty(audioUrl)) {
            // Saved for onStep(1), which hands it to the player.
            this.audioUrl = audioUrl;
            if (audioPlayer != null) {
            }
        }
    }

    @Override
    public void onDetach() {
        // An active recording is stopped before the player is released and the countdown
        // cancelled.
        if (rotateAnimator != null && rotateAnimator.isStarted()) {
            rotateAnimator.cancel();
            SkEgnManager.getInstance(getActivity()).stopRecord();
        }
        super.onDetach();
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        if (statusTimer != null) {
            statusTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (audioPlayer != null) {
            audioPlayer.onPause();
        }
        // Pausing the fragment stores the countdown, and onResume restarts it from the stored time
        // and step.
        toggleTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (audioPlayer != null) {
            audioPlayer.onResume();
        }
        toggleTimer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the page in view runs its countdown; the outer pager's neighbour pages wait.
        if (isResumed() && isVisibleToUser != (statusTimer != null)) {
            toggleTimer();
        }
    }

    private void startTimer(long millisInFuture, int step){
        // One countdown at a time: a page picked by hand restarts it.
        if (statusTimer != null) {
            statusTimer.cancel();
        }
        statusTimer = new StatusTimer(millisInFuture, 1000, statusListener, step);
        statusTimer.start();
    }

    /**
     * Overwritten in initViews before any countdown starts.
     */
    private long remainingTime = 15000L;
    private int remainingStep = 1;

    // Pauses the running countdown and remembers its state, or resumes a remembered one
    private void toggleTimer(){
        if(statusTimer != null){
            StatusTimer timer = statusTimer;
            // Cleared before finishNow, because its onStep may call startTimer; the new countdown
            // then stays in statusTimer instead of being lost.
            statusTimer = null;
            remainingTime = timer.getRemaining();
            remainingStep = timer.getStep();
            timer.cancel();
            // In follow mode a pause by the user does not hold the step. finishNow reports it as
            // ended, so the flow moves on. A fragment pause or hidden page holds the step.
            if(playMode == AudioPlayer.PlayMode.FOLLOW && isResumed() && getUserVisibleHint()){
                timer.finishNow();
            }
        }else if (getUserVisibleHint()) {
            // Resumes with the remembered time and step, and only for the page the user sees.
            startTimer(remainingTime, remainingStep);
        }
    }

    /**
     * A CountDownTimer ticking once a second whose step both labels each tick and is passed to
     * onStep when the countdown ends.
     */
    class StatusTimer extends CountDownTimer {

        StatusListener listener;
        int step;
        private long remaining;

        public StatusTimer(long millisInFuture, long countDownInterval, StatusListener statusChangeListener, int step) {
            super(millisInFuture, countDownInterval);
            this.listener = statusChangeListener;
            this.step = step;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Holds the value from the latest tick, and stays 0 until the first tick runs.
            remaining = millisUntilFinished;
            String status = "";
            switch(step){
                case 1:
                    status = "题目要求";
                    break;
                case 2:
                    status="音频";
                    break;
                case 3:
                    status="答题时间";
                    break;
                case 4:
                    status="录音";
                    break;
            }
            listener.updateStatus(status, millisUntilFinished);
        }

        @Override
        public void onFinish() {
            listener.onStep(step);
        }

        public void finishNow(){
            // Reports the step as ended without waiting for the countdown; toggleTimer has already
            // cancelled it.
            listener.onStep(step);
        }

        public long getRemaining(){
            return remaining;
        }

        public int getStep(){
            return step;
        }
    }

    /**
     * updateStatus gets each tick's label and remaining time; onStep gets the step whose countdown
     * ended.
     */
    interface StatusListener{
        void updateStatus(String status, long timeInMillis);
        void onStep(int step);
    }

    // 100: recording volume in db, 1: evaluation result as JSON
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    Log.e("SkEgnManager", msg.getData().getDouble("db") + "db");
                    double db = msg.getData().getDouble("db");
                    // Shifts the engine's value into a drawable level: 20 db gives 100 × 20 + 3000
                    // = 5000.
                    updateVolume(100 * db + 3000);
                    break;
                case 1:
                    try {
                        String data = (String) msg.obj;
                        JSONObject mJSONObject = null;
                        mJSONObject = new JSONObject(data);
                        Log.e("sss","返回json===>"+mJSONObject.toString());
                        JSONObject result = mJSONObject.optJSONObject("result");
                        // A missing result object or overall field counts as a score of "0".
                        AnswerBean answer = new AnswerBean(problems.get(pageIndex), "", result == null ? "0" : result.optString("overall", "0"));
                        // Removing before adding replaces any entry equal to the new answer
                        // instead of keeping both.
                        SpecialTrainingActivity.answers.remove(answer);
                        SpecialTrainingActivity.answers.add(answer);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };
}
