/*
 * Shows one exam question page. initViews parses the question body HTML into text, an optional
 * image, and blanks; numbered blanks become clickable ranges that switch a ViewPager holding one
 * answer page per sub-question. loadResources asks the presenter for audio and subtitle files. The
 * answers arrive through onAudioUrlReceived and onSubtitlesLoaded, which lead to initPlayer,
 * preparePlayer, onPrepared, playOrPause and then a self-rescheduling progress loop that drives
 * the seek bar, time labels and subtitle position. currentPage, the spanStarts/spanEnds ranges and
 * currentPosition are shared between these paths. onCreate must have read the question from the
 * arguments before initViews runs, and applySpans depends on questionText and the range lists that
 * initViews builds first.
 */
package com.spark.peak.patchtestfragment;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SPUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.answerfragment.AnswerFragment;
import com.spark.peak.base.BaseFragment;
import com.spark.peak.bean.PatchQuestion;
import com.spark.peak.bean.SubtitleBean;
import com.spark.peak.main.OnFragmentInteractionListener;
import com.spark.peak.patchtestfragment.adapter.AnswerPagerAdapter;
import com.spark.peak.utils.DensityUtils;
import com.spark.peak.widget.ScreenOutDialog;
import com.spark.peak.widget.PeakMediaPlayer;
import com.spark.peak.widget.SubtitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Acts as the view side of PatchTestContract. The injected presenter answers resource loads
 * through the overridden callbacks near the end of the class.
 */
public class PatchTestFragment extends BaseFragment implements PatchTestContract.View {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(R.id.seekbar)
    SeekBar mSeekbar;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_hide)
    ImageView mIvHide;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.iv_play2)
    ImageView mIvPlay2;
    @BindView(R.id.subtitle_view)
    SubtitleView mSubtitleView;
    @BindView(R.id.fl_subtitle)
    FrameLayout mFlSubtitle;
    @BindView(R.id.view_seekbar_bg)
    View mViewSeekbarBg;
    @BindView(R.id.fl_seekbar_position)
    FrameLayout mFlSeekbarPosition;
    @BindView(R.id.ll_swipe)
    FrameLayout mLlSwipe;
    @BindView(R.id.iv_img)
    SimpleDraweeView mIvImg;
    @BindView(R.id.tv_question_txt)
    TextView mTvQuestionTxt;
    @BindView(R.id.tv_question_name)
    TextView mTvQuestionName;
    @BindView(R.id.ll_answer)
    LinearLayout mLlAnswer;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_current_question)
    TextView mTvCurrentQuestion;
    @BindView(R.id.tv_total_question)
    TextView mTvTotalQuestion;
    @BindView(R.id.tv_parent_position)
    TextView mTvParentPosition;
    @BindView(R.id.tv_child_position)
    TextView mTvChildPosition;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_page)
    LinearLayout mLlPage;

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String KEY_QUESTION = "question";
    private static final String KEY_POSITION = "position";
    private static final String KEY_SIZE = "size";
    /**
     * Zero-based position of this question among questionCount questions. showQuestionNumber
     * displays it plus one, and submitPreviousAnswer passes it on to the answer page.
     */
    private int index;
    private int questionCount;
    private PatchQuestion question;

    @Inject
    PatchTestPresenter presenter;
    private PeakMediaPlayer mediaPlayer;

    private OnFragmentInteractionListener listener;
    private GestureDetectorCompat gestureDetector;
    private String questionText;
    /**
     * Holds the sub-questions, or only the question itself when it has none. Its size sets the
     * pager page count, the blank numbers searched for, and how many ranges become clickable.
     */
    private final List<PatchQuestion> questions = new ArrayList<>();
    private AnswerPagerAdapter pagerAdapter;
    /**
     * Resource URLs copied from the question. loadResources sorts them by file extension, and
     * showOrHideSubtitle checks their count.
     */
    private final List<String> resourceIds = new ArrayList<>();
    /**
     * Stays empty until the presenter supplies a URL. playOrPause, preparePlayer and onResume do
     * nothing while it is empty.
     */
    private String audioUrl = "";
    private int duration = 0;
    private int currentPosition = 0;
    /**
     * Delay in milliseconds between runs of progressUpdater.
     */
    private final long updateInterval = 10;
    /**
     * Posts progressUpdater. onDetach removes those callbacks.
     */
    private final Handler handler = new Handler();
    /**
     * Index of the pager page in focus. applySpans uses it to pick the highlighted blank, and
     * onPageSelected compares it with the new page to detect a forward move.
     */
    private int currentPage = 0;

    /**
     * Parallel lists of character ranges inside questionText. Numbered blanks are added first, in
     * number order; a number that isn't found adds nothing, so later entries move down. Unnumbered
     * blanks come after them.
     */
    List<Integer> spanStarts = new ArrayList<>();
    List<Integer> spanEnds = new ArrayList<>();

    /**
     * Answer panel height in dp. It stays 370 in analysis mode; otherwise initViews replaces it
     * with 100 for quesType 4 and 260 for other types.
     */
    private float answerHeight = 370;


    public PatchTestFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the question, its position and the total count into the arguments, so the values can
     * be restored when the fragment is recreated.
     */
    public static PatchTestFragment newInstance(PatchQuestion question, int position, int size) {
        PatchTestFragment fragment = new PatchTestFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_QUESTION, question);
        args.putInt(KEY_POSITION, position);
        args.putInt(KEY_SIZE, size);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            question = getArguments().getParcelable(KEY_QUESTION);
            // Both counts fall back to 0 when the key is missing.
            index = getArguments().getInt(KEY_POSITION,0);
            questionCount = getArguments().getInt(KEY_SIZE,0);
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the injection component from appComponent and fills the @Inject presenter;
        // ActivityModule2 receives this fragment.
        DaggerActivityComponent.builder().appComponent(appComponent).activityModule2(new ActivityModule2(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        // Play buttons stay disabled until onPrepared runs.
        mIvPlay.setEnabled(false);
        mIvPlay2.setEnabled(false);

        // With a single question the page indicator is hidden.
        if(questionCount == 1) {
            mLlPage.setVisibility(View.GONE);
        }

        if (question.resourcesIdList != null) {
            resourceIds.addAll(question.resourcesIdList);
        }

        showQuestionNumber(index,questionCount);

        // Height examples: analysis mode gives 370dp, quesType 4 gives 100dp, and any other type
        // gives 260dp, each converted to pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlAnswer.getLayoutParams();
        if(question.isAnalysis) {
            layoutParams.height = DensityUtils.dp2px(mContext, answerHeight);
        } else {
            if(question.quesType == 4) {
                answerHeight = 100;
            } else {
                answerHeight = 260;
            }
            layoutParams.height = DensityUtils.dp2px(mContext, answerHeight);
        }

        mLlAnswer.setLayoutParams(layoutParams);

        // Touches on the swipe strip go to ScrollGestureListener, which resizes the answer panel.
        gestureDetector = new GestureDetectorCompat(mContext, new ScrollGestureListener());
        mLlSwipe.setOnTouchListener(this::onSwipeTouch);

        if(question.hasSubQues) {
            questions.clear();
            questions.addAll(question.subQuestions);
        } else {
            questions.clear();
            questions.add(question);
        }

        pagerAdapter = new AnswerPagerAdapter(getChildFragmentManager(),questions);
        mViewPager.setAdapter(pagerAdapter);

        // Keeps every answer page attached, so the page that submitPreviousAnswer looks up still
        // exists. With one question the limit is 0, which ViewPager raises to its minimum of 1.
        mViewPager.setOffscreenPageLimit(questions.size() - 1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position label is 1-based.
                mTvParentPosition.setText(position + 1 + "");
                // Only forward moves submit, and this runs before currentPage is updated, so the
                // submission reads the page being left.
                if(currentPage < position) {
                    submitPreviousAnswer();
                }
                currentPage = position;
                // Only these types carry clickable blanks, so only they redraw the highlight for
                // the new page.
                if(question.quesType == 2
                        || question.quesType == 31
                        || question.quesType == 32) {
                    applySpans();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Splits on "<img": more than one part means the body has an image between two runs of
        // text.
        if(!TextUtils.isEmpty(question.quesMainBody)) {
            String[] contents = question.quesMainBody.split("<img");
            if(contents != null) {
                if (contents.length > 1) {
                    // 显示图文选项
                    if(!TextUtils.isEmpty(contents[0])) {
                        mTvQuestionTxt.setText("\u3000\u3000" + Html.fromHtml(contents[0]));
                    }

                    // The image URL runs from the first "http" up to "'/>" in the part after
                    // "<img". If either marker is missing, substring throws.
                    String url = contents[1].substring(contents[1].indexOf("http"), contents[1].indexOf("'/>"));
                    // The URL is used as the split pattern. The piece after it starts with "'/>",
                    // and the text after those three characters goes under the image.
                    String[] s = contents[1].split(url);
                    String second = s[1].substring(s[1].indexOf("'/>"));
                    if(second.length() > 3) {
                        tv_content.setText("\u3000\u3000" + Html.fromHtml(second.substring(3)));
                    }

                    // The image is as wide as the screen minus 20dp; loadImage derives the height
                    // from the image's own proportions.
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    loadImage(mIvImg, url, dm.widthPixels - DensityUtils.dp2px(mContext,20f));
                } else {
                    // Puts two ideographic spaces after each <br/>, so every paragraph is indented
                    // like the first one.
                    contents[0] = contents[0].replaceAll("<br/>","<br/>\u3000\u3000");
                    if(question.quesType == 2
                            || question.quesType == 31
                            || question.quesType == 32) {
                        // Numbered blanks become clickable spans that select the matching sub-question
                        String underlineString = "\u3000\u3000" + contents[0].replace('\u3000',' ').replaceAll("<u>\\s*(.*?)\\s*</u>","<u>$1</u>") ;
                        // Style is read from the first underlined run. Ideographic spaces were
                        // turned into plain spaces and whitespace around the text inside <u> was
                        // trimmed first, so the markup rebuilt below matches what is actually in
                        // the string.
                        int style = calcUnderlineStyle(underlineString);
                        // Rebuilds the markup blank number i+1 uses for the detected style and
                        // swaps it for a wide padded number. Examples: style 0 gives "<u>1</u>",
                        // style 1 gives "<u> 1 </u>", style 2 gives
                        // "<u>&nbsp;&nbsp;1&nbsp;&nbsp;</u>".
                        for(int i = 0; i< questions.size(); i++) {
                            StringBuffer underline = new StringBuffer();
                            underline.append("<u>");
                            if(style == 0) {
                                underline.append(i+1 + "</u>");
                            } else if(style == 1){
                                underline.append(" " + (i+1) + " " + "</u>");
                            } else {
                                // For a style of n or more, this writes n &nbsp; entities, then
                                // the number, then n more, which is 2n+1 slots.
                                for (int j = 0; j <= style*2; j++){
                                    if(j == (style)) {
                                        underline.append((i + 1));
                                    } else {
                                        underline.append("&nbsp;");
                                    }
                                }
                                underline.append("</u>");
                            }
                            // The padded number replaces the whole <u>…</u> markup, so numbered
                            // blanks lose their HTML underline and are marked by spans instead.
                            String replacement = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + (i+1) + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
                            // A number with no matching blank leaves the string unchanged.
                            if(underlineString.indexOf(underline.toString()) != -1){
                                underlineString = underlineString.replace(underline, replacement);
                            }
                        }
                        // Empty <u></u> pairs, which are unnumbered blanks, become a fixed run of
                        // 26 underlined &nbsp; characters so they can be found again in the plain
                        // text.
                        underlineString = underlineString.replaceAll("<u></u>","<u>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</u>");

                        // Plain text with no styling. Every range in spanStarts/spanEnds indexes
                        // into it, and applySpans rebuilds the spannable from it on each call.
                        questionText = new SpannableString(Html.fromHtml(underlineString)).toString();
                        // The search text has 12 leading non-breaking spaces where the replacement
                        // has 14, so a match starts two characters into the padded run. For blank
                        // 1 the range is 12+1+14 = 27 characters long.
                        for (int i = 0; i< questions.size(); i++) {
                            Spanned underline = Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + (i+1) + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
                            int start = questionText.indexOf(underline.toString());
                            if(start != -1) {
                                int end = start + underline.length();
                                spanStarts.add(start);
                                spanEnds.add(end);
                            }
                        }

                        int start = 0;
                        Spanned underline = Html.fromHtml("<u>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</u>");
                        // The loop runs once per 26-&nbsp; blank in the markup, which is the
                        // number of split parts minus one. Each search starts after the previous
                        // match, so the ranges come out left to right.
                        for(int index=0;index < underlineString.split("<u>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</u>").length - 1; index++) {

                            int length = questionText.indexOf(underline.toString(), start);
                            if(length != -1) {
                                start = length + underline.length() ;
                                spanStarts.add(length);
                                spanEnds.add(start);
                            }
                        }

                        // If building the spans throws, the body is shown as plain HTML with no
                        // clickable blanks.
                        if(!applySpans()) {
                            mTvQuestionTxt.setText("\u3000\u3000" + Html.fromHtml(contents[0]));
                        }

                    } else {
                        // 其他
                        String underlineString = contents[0].replaceAll("<u></u>","<u>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</u>");
                        // Other question types only underline their blanks, with no click
                        // handling. The blanks are found the same way as the unnumbered ones
                        // above.
                        ArrayList<Integer> starts = new ArrayList<>();
                        ArrayList<Integer> ends = new ArrayList<>();
                        Spanned underline = Html.fromHtml("<u>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</u>");
                        String plainText = new SpannableString(Html.fromHtml(underlineString)).toString();
                        int start = 0;
                        // Locate each blank in the plain text and underline it
                        for(int i = 0; i < underlineString.split("<u>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</u>").length - 1; i++) {
                            int found = plainText.indexOf(underline.toString(), start);
                            if(found != -1) {
                                start = found + underline.length();
                                starts.add(found);
                                ends.add(start);
                            }
                        }
                        // The spannable is built from the same markup as plainText, so the offsets
                        // found there line up.
                        SpannableString spannable = new SpannableString(Html.fromHtml(underlineString));
                        for(int i = 0; i < starts.size(); i++) {
                            spannable.setSpan(new UnderlineSpan(), starts.get(i), ends.get(i), 0);
                        }
                        mTvQuestionTxt.setText(spannable);
                    }
                }
            }
        }
        mTvParentPosition.setText(1 + "");
        // An empty sub-question list is still shown as "/1".
        mTvChildPosition.setText(questions.size() == 0?"/1" : "/" + questions.size());

        if(!TextUtils.isEmpty(question.quesTag)) {
            mTvQuestionName.setText(Html.fromHtml(question.quesTag));
            // The tag is shown only when the test has more than one question.
            if(questionCount == 1) {
                mTvQuestionName.setVisibility(View.GONE);
            } else {
                mTvQuestionName.setVisibility(View.VISIBLE);
            }
        }

        // Starts the presenter loads; their results return through onAudioUrlReceived and
        // onSubtitlesLoaded.
        loadResources();

        // Posting runs the hint after the current message has been handled. Only whether the
        // "isFirst" key exists is checked, so the large swipe hint appears once while that key
        // stays stored.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if(questionCount > 1) {
                    SPUtils spUtils = new SPUtils("_HuaDong_big");
                    if(!spUtils.contains("isFirst")){
                        spUtils.putBoolean("isFirst", false);
                        showHuaDongDialog(1);
                    }
                }
            }
        });
    }

    /**
     * Always returns true, so the strip consumes every touch after the gesture detector has seen
     * it.
     */
    private boolean onSwipeTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Type 2 inflates the small hint layout; any other value keeps the big one.
     */
    private void showHuaDongDialog(int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_big_huadong, null);
        if(type == 2) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_small_huadong, null);
        }
        ScreenOutDialog dialog = new ScreenOutDialog(getActivity(), view, R.style.Dialog_selector);
        view.setOnTouchListener((v, event) -> onDialogTouch(dialog, v, event));
        dialog.showDialogAsynchronous();

    }

    private boolean onDialogTouch(ScreenOutDialog dialog, View view, MotionEvent event) {
        // A move or lift dismisses the hint. When there are at least two sub-questions, the small
        // hint follows once, gated by its own preference store. The touch is always consumed.
        if(event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            dialog.dismiss();
            if(question.subQuestions != null && question.subQuestions.size() > 1) {
                SPUtils spUtils = new SPUtils("_HuaDong_small");
                if(!spUtils.contains("isFirst")){
                    spUtils.putBoolean("isFirst", false);
                    showHuaDongDialog(2);
                }
            }
        }
        return true;
    }

    private int calcUnderlineStyle(String underlineString) {
        // Reads the first <u>…</u> at or after index 1; the string must contain such a pair, or
        // substring throws. Example: "&nbsp;&nbsp;1&nbsp;&nbsp;" splits on "nbsp" into 5 parts,
        // giving style 2.
        String underline = underlineString.substring(underlineString.indexOf("<u>",1) + 3,underlineString.indexOf("</u>",1));
        int i = 0;
        // Without &nbsp; the style is 0 when the text has no space and 1 when it has one.
        if(underline.indexOf("&nbsp") != -1) {
            String[] replaceContent = underline.split("nbsp");
            i = replaceContent.length /2;
        } else if (underline.indexOf(" ") == -1){
            i = 0;
        } else {
            i=1;
        }

        return i;
    }


    /**
     * Rebuilds the question text's spans from questionText: the first questions.size() ranges
     * become clickable and colored, with the currentPage blank shown in blue, and any remaining
     * ranges are underlined. Returns false, after logging, if any step throws, for example on a
     * range outside the text.
     */
    private boolean applySpans() {
        boolean isSuccess = false;
        SpannableString spannable = new SpannableString(questionText);
        try {
            int color1, color2;
            for (int i = 0; i < questions.size(); i++) {
                final int position = i;
                ClickableSpan clickableSpan = new ClickableSpan() {
                    TextPaint ds;

                    @Override
                    @Instrumented
                    public void onClick(View widget) {
                        VdsAgent.onClick(this, widget);
                        // Changing the page calls onPageSelected, which can submit the answer
                        // being left; currentPage is then set and the highlight is redrawn.
                        mViewPager.setCurrentItem(position);
                        currentPage = position;
                        applySpans();
                    }

                    @Override
                    public void updateDrawState(TextPaint paint) {
                        super.updateDrawState(paint);
                        // Turns off the default link underline, so only the background and text
                        // colors mark a numbered blank.
                        paint.setUnderlineText(false);
                        this.ds = paint;
                    }
                };

                color1 = getResources().getColor(R.color.color_gray_e6e8ed);
                color2 = getResources().getColor(R.color.color_gray_6);

                if (currentPage == i) {
                    color1 = getResources().getColor(R.color.color_blue_bedff8);
                    color2 = getResources().getColor(R.color.color_blue_0096ff);
                }

                // Guards against having fewer ranges than questions.
                if (spanStarts.size() > i) {
                    spannable.setSpan(clickableSpan, spanStarts.get(i), spanEnds.get(i), 0);
                    spannable.setSpan(new BackgroundColorSpan(color1), spanStarts.get(i), spanEnds.get(i), 0);
                    spannable.setSpan(new ForegroundColorSpan(color2), spanStarts.get(i), spanEnds.get(i), 0);
                }
            }

            // Ranges past the question count are unnumbered blanks; they get an underline only.
            for(int i = questions.size(); i< spanStarts.size(); i++) {
                spannable.setSpan(new UnderlineSpan(), spanStarts.get(i), spanEnds.get(i), 0);
            }
            mTvQuestionTxt.setText(spannable);
            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            mTvQuestionTxt.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());

            isSuccess = true;
        } catch (Exception e) {
            isSuccess = false;
            Log.e("PatchTestFragment",e.getMessage());
        }

        return isSuccess;
    }

    private void loadResources() {
        // URLs are lowercased only for the extension test; the original form is what reaches
        // the presenter. .mp3 and .avi load as audio and .lrc as subtitles. With no resources the
        // subtitle area is hidden.
        if(resourceIds.size() > 0) {
            // Each matching resource triggers its own presenter load; other extensions are
            // ignored.
            for(int i=0;i<resourceIds.size();i++) {
                final String url = resourceIds.get(i);
                final String lowerUrl = url.toLowerCase();
                if(lowerUrl.endsWith(".mp3") || lowerUrl.endsWith(".avi")) {
                    presenter.loadAudio(url);

                } else if(lowerUrl.endsWith(".lrc")) {
                    presenter.loadSubtitle(url);
                }
            }
        } else {
            mFlSubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once a non-empty audio URL arrives. It shows the subtitle area, gets the player from
     * PeakMediaPlayer.getInstance, resets the seek bar on completion, and then prepares the
     * source.
     */
    private void initPlayer() {
        mFlSubtitle.setVisibility(View.VISIBLE);
        mediaPlayer = PeakMediaPlayer.getInstance();
        mediaPlayer.setOnCompletionListener(this::onPlaybackCompleted);

        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Records every progress change, including those set by progressUpdater. Only
                // drags by the user seek the player, and a player that isn't ready gives a toast
                // instead of a crash.
                currentPosition = progress;
                if(fromUser) {
                    try {
                        mediaPlayer.seekTo(progress);
                    } catch (IllegalStateException e) {
                        Log.e("PatchTestFragment",e.getMessage());
                        showToast("播放器未准备好");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
            }
        });

        preparePlayer();
    }

    private void onPlaybackCompleted(MediaPlayer mediaPlayer) {
        // Resetting to 0 makes the next play start from the beginning, because playOrPause seeks
        // to currentPosition.
        currentPosition = 0;
        mSeekbar.setProgress(0);
    }

    @OnClick({R.id.iv_play, R.id.iv_play2})
    public void playOrPause() {
        // Does nothing until an audio URL is known.
        if(!TextUtils.isEmpty(audioUrl)) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mIvPlay.setImageResource(R.mipmap.icon_exercise_subtitle_play);
                    mIvPlay2.setImageResource(R.mipmap.icon_exercise_subtitle_play2);
                } else {
                    // Seeking to currentPosition first makes a seek bar drag done while paused
                    // take effect.
                    mediaPlayer.seekTo(currentPosition);
                    mediaPlayer.start();
                    mIvPlay.setImageResource(R.mipmap.icon_exercise_subtitle_pause);
                    mIvPlay2.setImageResource(R.mipmap.icon_exercise_subtitle_pause2);
                    startProgressUpdates();
                }
            } else {
                showToast("播放器未准备，请稍后！");
            }
        }
    }

    private void startProgressUpdates() {
        // Reads duration and position, fills both time labels, and starts the update loop.
        duration = mediaPlayer.getDuration();
        currentPosition = mediaPlayer.getCurrentPosition();
        mTvTotalTime.setText(formatTime(duration));
        mTvPlayTime.setText(formatTime(currentPosition));
        mSeekbar.setProgress(currentPosition);

        handler.postDelayed(progressUpdater, updateInterval);
        mSeekbar.setMax(duration);
    }

    /**
     * Every updateInterval ms it reads the position, but only while playing; otherwise it redraws
     * the last known value. It updates the labels, seek bar and subtitle position, then always
     * reschedules itself, so only onDetach's removeCallbacks stops it.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    currentPosition = mediaPlayer.getCurrentPosition();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Log.e("UpdateSongTime", e.getMessage());
            }
            mTvPlayTime.setText(formatTime(currentPosition));
            mSeekbar.setProgress(currentPosition);
            mSubtitleView.setCurrpos(currentPosition);
            handler.postDelayed(this, updateInterval);
        }
    };

    /**
     * Formats milliseconds as zero-padded minutes:seconds. Example: 125000 ms gives 2 minutes and
     * 125 − 120 = 5 seconds, so "02:05". Minutes are not wrapped at 60.
     */
    private String formatTime(long milliseconds) {
        String finalTimerString = "";

        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(minutes);

        finalTimerString += (minutes < 10 ? "0" + minutes : minutes) + ":";
        finalTimerString += (seconds < 10 ? "0" + seconds : seconds);

        return finalTimerString;
    }

    /**
     * 准备播放器
     */
    public void preparePlayer(){
        Log.e("PatchTestFragment","start");
        // The prepared listener is attached only when init accepts the URL, so onPrepared runs
        // only in that case.
        if(!(TextUtils.isEmpty(audioUrl))){
            if(mediaPlayer == null){
                mediaPlayer = PeakMediaPlayer.getInstance();
            }

            if(mediaPlayer.init(audioUrl)) {
                mediaPlayer.setOnPreparedListener(this::onPrepared);
            }
        }
    }

    /**
     * Enables the play buttons and stores the duration. Outside analysis mode, playback starts on
     * its own.
     */
    private void onPrepared(MediaPlayer mediaPlayer){
        mIvPlay2.setEnabled(true);
        mIvPlay.setEnabled(true);
        duration = this.mediaPlayer.getDuration();

        if(!question.isAnalysis) {
            playOrPause();
        }
    }

    @OnClick({R.id.iv_hide, R.id.tv_show})
    public void showOrHideSubtitle(View view) {
        // Toggling is allowed unless there is exactly one resource; in that case a "no subtitles"
        // toast is shown.
        if(resourceIds != null && resourceIds.size() != 1) {
            switch (view.getId()) {
                // Hiding subtitles swaps in the second play button in the bottom bar and pins the
                // seek bar to the top.
                case R.id.iv_hide:
                    mSubtitleView.setVisibility(View.GONE);
                    mIvHide.setVisibility(View.GONE);
                    mIvPlay2.setVisibility(View.VISIBLE);
                    mIvPlay.setVisibility(View.GONE);
                    mRlBottom.setVisibility(View.VISIBLE);

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFlSeekbarPosition.getLayoutParams();
                    layoutParams.gravity = Gravity.TOP;
                    mFlSeekbarPosition.setLayoutParams(layoutParams);
                    mViewSeekbarBg.setVisibility(View.GONE);
                    break;
                // Showing subtitles reverses every change made by the hide case.
                case R.id.tv_show:
                    mSubtitleView.setVisibility(View.VISIBLE);
                    mIvHide.setVisibility(View.VISIBLE);
                    mIvPlay2.setVisibility(View.GONE);
                    mIvPlay.setVisibility(View.VISIBLE);
                    mRlBottom.setVisibility(View.GONE);

                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mFlSeekbarPosition.getLayoutParams();
                    layoutParams2.gravity = Gravity.BOTTOM;
                    mFlSeekbarPosition.setLayoutParams(layoutParams2);
                    mViewSeekbarBg.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            showToast("暂无字幕");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patch_test;
    }

    /**
     * Expects the current page index and moves one page forward.
     */
    public void goToNextPage(final int page) {
        mViewPager.setCurrentItem(page + 1);
    }

    public void goToPage(final int position) {
        mViewPager.setCurrentItem(position);
    }

    public void submitPreviousAnswer() {
        // The cast assumes every pager item is an AnswerFragment. The answer is forwarded only
        // when it isn't empty and the type is 22, 32 or 1.
        AnswerFragment answerFragment  = (AnswerFragment)pagerAdapter.instantiateItem(mViewPager, currentPage);
        String answer = answerFragment.getAnswerText();
        if(!TextUtils.isEmpty(answer)) {
            if(question.quesType == 22 || question.quesType == 32 || question.quesType == 1) {
                answerFragment.onOptionSwiped(answer, index);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that doesn't implement the listener fails at attach time with a
        // RuntimeException.
        if(context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        // Releases the player and stops the update loop so it no longer touches the views.
        if(mediaPlayer != null) {
            mediaPlayer.release();
        }
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onReloadRequested() {
        reload();
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    public void showQuestionNumber(int currentPage, int count) {
        // Converts the zero-based position to the 1-based number shown.
        mTvCurrentQuestion.setText(currentPage + 1 + "");
        mTvTotalQuestion.setText( "/" + count);
    }

    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The drag distance is measured from the start of the gesture. Dragging down stops
            // once the panel is 100dp tall or less, and dragging up stops once its top is within
            // 100dp of the parent's top. Returning false leaves the layout unchanged.
            if(e2.getY() - e1.getY() >= 0) {
                if((float)mLlAnswer.getBottom() - (float)mLlAnswer.getTop() <= DensityUtils.dp2px(mContext,100)) {
                    return false;
                }
                dragAnswerPanel(e2.getY() - e1.getY());
            }
            if(e2.getY() - e1.getY() < 0) {
                if((float)mLlAnswer.getTop() <= DensityUtils.dp2px(mContext,100)) {
                    return false;
                }
                dragAnswerPanel(e2.getY() - e1.getY());
            }

            return true;
        }
    }

    /**
     * A positive distance moves the panel's top down and shrinks its height by the same amount;
     * the scroll view above is resized to end at the new top. Example: 30px moves the top down
     * 30px and makes the panel 30px shorter.
     */
    private void dragAnswerPanel(float dis) {
        mLlAnswer.setTop((int) (mLlAnswer.getTop() + dis));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlAnswer.getLayoutParams();
        layoutParams.height = (int)((float)layoutParams.height - (float)dis);
        mLlAnswer.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mScrollView.getLayoutParams();
        layoutParams1.height = mLlAnswer.getTop();
        mScrollView.setLayoutParams(layoutParams1);
        mScrollView.setBottom(mLlAnswer.getTop());

    }


    @Override
    public void onAudioUrlReceived(String url) {
        // An empty URL is ignored, so the player is never set up for it.
        if(!TextUtils.isEmpty(url)) {
            audioUrl = url;
            initPlayer();
        }
    }

    @Override
    public void onSubtitlesLoaded(List<SubtitleBean> items) {
        mSubtitleView.addList(items);
    }

    @Override
    public void onBufferProgress(long progress, long total, boolean isBuffer) {
        // Scales buffer progress to the track length in long arithmetic. Example: duration 200000,
        // progress 50 and total 100 give 100000. A total of 0 throws ArithmeticException.
        int position = (int) (duration * progress /total);
        mSeekbar.setSecondaryProgress(position);
    }

    @Override
    public void onDataReceived(byte[] audio2) {
        // Only logs the byte count; the data is not used.
        Log.e("PatchTestFragment","length: " + audio2.length);
    }

    /**
     * Sets the view to the given width and, when the final image arrives, derives the height from
     * the image's aspect ratio. Example: an 800×400 image at width 1000 gets height 500.
     * Intermediate images are only logged.
     */
    public void loadImage(SimpleDraweeView view, String url, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        BaseControllerListener baseControllerListener = new BaseControllerListener() {
            @Override
            public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
                logIntermediate(id, (ImageInfo) imageInfo);
            }

            @Override
            public void onFinalImageSet(
                    String id,
                    @Nullable Object imageInfo,
                    @Nullable Animatable anim) {
                applyImageSize(id, (ImageInfo) imageInfo, anim);
            }

            public void applyImageSize(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                if (imageInfo != null) {
                    int imageHeight = imageInfo.getHeight();
                    int imageWidth = imageInfo.getWidth();

                    params.width = width;
                    params.height = (int)((float)(imageHeight * width) / imageWidth);
                    view.setLayoutParams(params);
                }
            }

            public void logIntermediate(String id, @Nullable ImageInfo imageInfo) {
                Log.d("TAG", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }
        };
        com.facebook.drawee.controller.AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(baseControllerListener).setUri(Uri.parse(url)).build();
        view.setController(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts playback whenever a URL is set and the player isn't playing, including when the
        // user had paused it.
        if(mediaPlayer != null && !mediaPlayer.isPlaying() && !TextUtils.isEmpty(audioUrl)) {
            mediaPlayer.start();
        }
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses audio when leaving the screen. The analytics page start and end calls are paired
        // across onResume and onPause.
        if(mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
