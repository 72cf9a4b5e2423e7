/*
 * Runs a paged quiz. It picks a loader from the intent extras, receives questions through the view
 * callbacks and shows one page per top-level question, and some pages hold sub-questions.
 * Fragments report choices as URIs to onFragmentInteraction, which records them in the answers map
 * by question id and moves forward. Page changes submit the old page's answer and swap the media
 * player source. openAnswerCard turns the answers and an average time into a string for the answer
 * card, and onActivityResult turns the card's returned "page.child" number back into a page jump.
 */
package com.spark.peak.patchtest;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SPUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.answercard.AnswerCardActivity;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.AnswerBean;
import com.spark.peak.bean.PatchQuestion;
import com.spark.peak.main.OnFragmentInteractionListener;
import com.spark.peak.patchtest.adapter.PatchPagerAdapter;
import com.spark.peak.patchtestfragment.PatchTestFragment;
import com.spark.peak.widget.PeakMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * 补丁试题页面
 */
public class PatchTestActivity extends BaseActivity implements OnFragmentInteractionListener, FeedBackModule.AudioResourceView
{
    /**
     * Request code that onActivityResult matches to recognise the answer card's reply.
     */
    private static int answerCardRequestCode = 0x1010;
    @Inject
    AudioResourcePresenter presenter;
    /**
     * Set in initViews and cleared in onDestroy only while it still points at this instance, so
     * destroying an older activity does not unset a newer one.
     */
    public static PatchTestActivity activeInstance;

    private String title = "";
    private String bookRelateId = "";
    /**
     * Chooses the loader in loadData: "patch" loads by bookRelateId, "special" and "comprehensive"
     * load by barrierId, and any other value loads nothing.
     */
    private String quesFrom = "patch";
    private String parentId;
    private String barrierId = "";

    /**
     * False only between the start of a drag and the next settle or idle; the idle handler uses it
     * to spot a drag that ended without settling.
     */
    private boolean isPageIdle;
    /**
     * -111 means no result flag was passed; any other value makes analysis mode load a single
     * question by parentId.
     */
    private int resultFlag = -111;
    /**
     * Non-empty means analysis mode: questions are flagged as analysis, and reaching the last page
     * does not open the answer card.
     */
    private String analysis;
    private List<PatchQuestion> questions = new ArrayList<>();
    /**
     * Start of the answer timing; openAnswerCard divides the time since this instant by the number
     * of answers.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Question id to answer; a later answer to the same id replaces the earlier one, so each id
     * appears once in the result string.
     */
    private Map<String, String> answers = new HashMap<>();
    /**
     * When set, setQuestions jumps to the page and sub-page holding this id.
     */
    private String questionId;
    private PatchPagerAdapter pagerAdapter;


    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * One entry per answerable item, numbered "page.child". It is rebuilt whenever questions are
     * loaded and is passed to the answer card.
     */
    private ArrayList<AnswerBean> answerCards = new ArrayList<>();
    /**
     * Index of the page whose answer has not been submitted yet; onPageSelected updates it only
     * after that submission.
     */
    private int currentPosition = 0;
    /**
     * Sub-page to open when a single question is loaded.
     */
    private int childPosition = 0;
    /**
     * 0 is small and 1 is large; initViews treats any other stored value as small.
     */
    private int fontSize = 0;
    private float textSize = 12;
    /**
     * Saved together with the font size: 150 with the large font and -150 with the small one.
     */
    private int imgHeight = 150;


    @Override
    protected void setupComponent(AppComponent appComponent)
    {
        DaggerActivityComponent.builder().appComponent(appComponent)
             .activityModule(new ActivityModule(this)).build()
             .inject(this);
    }

    @Override
    protected void initViews()
    {
        // Reads the setting that toUpperOrLower writes to the same "fontStyle" preferences.
        SPUtils spUtils = new SPUtils("fontStyle");
        fontSize = spUtils.getInt("exercise_font_size");
        if (fontSize == 0)
        {
            this.setTheme(R.style.ExerciseFontSizeSmall);
            textSize = 12;
        } else if (fontSize == 1)
        {
            this.setTheme(R.style.ExerciseFontSizeLarge);
            textSize = 16;
        } else
        {
            this.setTheme(R.style.ExerciseFontSizeSmall);
            textSize = 12;
        }
        mTitleBarRightTxt.setTextSize(textSize);
        activeInstance = this;

        if (!TextUtils.isEmpty(getIntent().getStringExtra("title")))
        {
            title = getIntent().getStringExtra("title");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("bookRelateId")))
        {
            bookRelateId = getIntent().getStringExtra("bookRelateId");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("quesFrom")))
        {
            quesFrom = getIntent().getStringExtra("quesFrom");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("barrierId")))
        {
            barrierId = getIntent().getStringExtra("barrierId");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("analysis")))
        {
            analysis = getIntent().getStringExtra("analysis");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("questionId")))
        {
            questionId = getIntent().getStringExtra("questionId");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("parentId")))
        {
            parentId = getIntent().getStringExtra("parentId");
        }
        childPosition = getIntent().getIntExtra("childPosition", 0);
        resultFlag = getIntent().getIntExtra("resultFlag", -111);

        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBarCenterTxt.setText(title);
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBarRightTxt.setText("Aa");
        mTitleBarRightTxt.setVisibility(View.VISIBLE);
        mTitleBarRightImg.setImageResource(R.mipmap.icon_exercise_answer_card);
        mTitleBarRightImg.setVisibility(View.VISIBLE);

        // Stays at 2 until setQuestions widens it to the whole list.
        mViewPager.setOffscreenPageLimit(2);
        pagerAdapter = new PatchPagerAdapter(getSupportFragmentManager(), questions);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // currentPosition still names the page being left, so its answer is submitted
                // before the field moves to the new page.
                PatchTestFragment testFragment = (PatchTestFragment) pagerAdapter.instantiateItem(mViewPager, currentPosition);
                testFragment.submitPreviousAnswer();
                // 清除多媒体资源
                PeakMediaPlayer.clearSource();
                // 播放下一页的音视频
                PatchTestFragment fragment = (PatchTestFragment) pagerAdapter.instantiateItem(mViewPager, position);
                fragment.preparePlayer();
                currentPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
                switch (state)
                {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Fires only on the last page, outside analysis mode, after a drag that
                        // went straight to idle. A settling phase sets isPageIdle to true first
                        // and blocks it, so a normal swipe onto the last page does not open the
                        // card.
                        if (currentPosition == questions.size() - 1 && !isPageIdle && TextUtils.isEmpty(analysis))
                        {
                            PatchTestFragment testFragment = (PatchTestFragment) pagerAdapter.instantiateItem(mViewPager, currentPosition);
                            testFragment.submitPreviousAnswer();
                            openAnswerCard();
                        }
                        isPageIdle = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isPageIdle = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        isPageIdle = true;
                        break;
                    default:
                        break;
                }
            }
        });
        loadData();
    }

    /**
     * Requires bookRelateId or barrierId. In analysis mode resultFlag chooses between one question
     * by parentId and the full analysis; otherwise the plain question list is loaded.
     */
    private void loadData()
    {
        if(!TextUtils.isEmpty(bookRelateId) || !TextUtils.isEmpty(barrierId))
        {
            if (quesFrom.equals("patch"))
            {
                if (!TextUtils.isEmpty(analysis))
                {
                    if(resultFlag != -111)
                    {
                        presenter.loadQuestion(parentId);
                    }
                    else
                    {
                        presenter.loadPatchAnalysis(bookRelateId);
                    }
                } else
                {
                    presenter.loadPatchQuestions(bookRelateId);
                }
            } else if (quesFrom.equals("special") || quesFrom.equals("comprehensive"))
            {
                if (!TextUtils.isEmpty(analysis))
                {
                    if(resultFlag != -111)
                    {
                        presenter.loadQuestion(parentId);
                    }
                    else
                    {
                        presenter.loadBarrierAnalysis(barrierId);
                    }
                } else
                {
                    presenter.loadBarrierQuestions(barrierId);
                }
            }
        }else
        {
            showMessage("出错啦");
            Log.e("PatchTestActivity","bookRelateId 或 barrierId 不能为空!");
        }
    }

    @OnClick(R.id.title_bar_right_txt)
    public void toUpperOrLower()
    {
        SPUtils spUtils = new SPUtils("fontStyle");
        // -1 counts as small, so a tap from either state switches to large.
        if (fontSize == 0 || fontSize == -1)
        {
            this.setTheme(R.style.ExerciseFontSizeLarge);
            fontSize = 1;
            textSize = 16;
            imgHeight = 150;
        } else
        {
            this.setTheme(R.style.ExerciseFontSizeSmall);
            fontSize = 0;
            textSize = 12;
            imgHeight = -150;
        }
        mTitleBarRightTxt.setTextSize(textSize);
        spUtils.putInt("exercise_font_size", fontSize);
        spUtils.putInt("exercise_img_height", imgHeight);
        View rootLayout = findViewById(R.id.activity_patch_test);
        applyTextSize(rootLayout);
    }

    /**
     * Walks the view tree depth-first and sets the size on every TextView except the centre title.
     */
    private void applyTextSize(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup cellViewGroup = (ViewGroup) v;
            for (int i = 0; i < cellViewGroup.getChildCount(); i++) {
                applyTextSize(cellViewGroup.getChildAt(i));
            }
        } else if (v instanceof TextView) {
            if(v.getId() != R.id.title_bar_center_txt){
                ((TextView) v).setTextSize(textSize);
            }
        } else if (v instanceof SimpleDraweeView) {
            if(v.getId() == R.id.iv_img)
            {
            }

        }
    }

    /**
     * 跳转答题卡
     */
    @OnClick(R.id.title_bar_right_img)
    public void gotoAnswerCard()
    {
        // The current page's player is toggled and its answer submitted before the media source is
        // cleared and the card opens.
        PatchTestFragment fragment = (PatchTestFragment) pagerAdapter.instantiateItem(mViewPager, currentPosition);
        fragment.playOrPause();
        fragment.submitPreviousAnswer();
        // 清除多媒体资源
        PeakMediaPlayer.clearSource();
        openAnswerCard();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_patch_test;
    }

    /**
     * Each URI carries operator, position (the sub-question index) and key (the answer).
     */
    @Override
    public void onFragmentInteraction(Uri uri)
    {
        String operator = uri.getQueryParameter("operator");
        String position = uri.getQueryParameter("position");
        String answer = uri.getQueryParameter("key");
        switch (operator)
        {
            // selectOption works on the pager's current page. With sub-questions it saves answer p
            // and moves to the next sub-page, or to the next page after the last sub-question.
            // Without sub-questions it saves the page's own answer and moves on. On the last page
            // the answer card opens instead.
            case "selectOption":
                if(!TextUtils.isEmpty(position)){
                    int p = Integer.valueOf(position);
                    int vp_current = mViewPager.getCurrentItem();
                    PatchQuestion q1 = questions.get(vp_current);
                    List<PatchQuestion> parts = q1.subQuestions;
                    if(parts != null){
                        PatchQuestion q = parts.get(p);
                        saveAnswer(q,answer);
                    if (p<parts.size()-1){
                        PatchTestFragment fragment = (PatchTestFragment) pagerAdapter.instantiateItem(mViewPager, vp_current);
                        fragment.goToNextPage(p);
                    }else {
                            if (vp_current < questions.size() - 1)
                            {
                                mViewPager.setCurrentItem(vp_current + 1);
                            } else
                            {
                                openAnswerCard();
                            }
                        }
                    }else {
                        PatchQuestion q = questions.get(vp_current);
                        saveAnswer(q,answer);
                        if (vp_current < questions.size() - 1)
                        {
                            mViewPager.setCurrentItem(vp_current + 1);
                        } else
                        {
                            openAnswerCard();
                        }
                    }
                }
                break;
            // swipeOption takes the page from the parentPosition parameter and only saves the
            // answer; the pager does not move.
            case "swipeOption":
                if(!TextUtils.isEmpty(position)){
                    int p = Integer.valueOf(position);
                    String vp_c = uri.getQueryParameter("parentPosition");
                    int vp_current = Integer.valueOf(vp_c);
                    PatchQuestion q1 = questions.get(vp_current);
                    List<PatchQuestion> parts = q1.subQuestions;
                    if (parts != null){
                        PatchQuestion q = parts.get(p);
                        saveAnswer(q,answer);
                    }else {
                        PatchQuestion q = questions.get(vp_current);
                        saveAnswer(q,answer);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Normalises answers before storing them. For type 33, "A" becomes "1", "B" becomes "0" and
     * other letters stay as given; for type 4, "我答对了" becomes "1" and anything else becomes "0".
     */
    private void saveAnswer(PatchQuestion q,String answer)
    {

        if (q.quesType == 33)
        {
            if (answer.equals("A"))
            {
                answer = "1";
            } else if (answer.equals("B"))
            {
                answer = "0";
            }
        }

        if (q.quesType == 4)
        {
            if (answer.equals("我答对了"))
            {
                answer = "1";
            } else
            {
                answer = "0";
            }
        }
        answers.put(q.id, answer);
    }

    /**
     * Builds entries "id:answer:average*" and drops the last '*'. For example, 65000 ms and 4
     * answers give 65000/4 = 16250 by long division, then 16.25 seconds, so two answers read
     * "q1:A:16.25*q2:1:16.25". With no answers the average stays 0 and the string is empty.
     */
    private void openAnswerCard()
    {
        PeakMediaPlayer.getInstance().stop();
        float average_time = 0;
        StringBuilder builder = new StringBuilder();
        long time = System.currentTimeMillis() - startTime;
        if (answers.size() > 0)
        {
            average_time = time / answers.size() / 1000F;
        }

        Set<String> keys = answers.keySet();
        for (String key : keys)
        {
            // Marks the matching card entry as done; an id with no card entry is still written
            // into the string.
            for (int i = 0; i < answerCards.size(); i++)
            {
                AnswerBean bean = answerCards.get(i);
                if (bean.questionId.equals(key))
                {
                    bean.isDone = true;
                    break;
                }
            }
            String value = answers.get(key);
            String entry = key + ":" + value + ":" + average_time + "*";
            builder.append(entry);
        }

        String resultStr = builder.toString();
        if (resultStr.length() > 0)
        {
            resultStr = resultStr.substring(0, resultStr.length() - 1);
        }
        Intent intent = new Intent(PatchTestActivity.this, AnswerCardActivity.class);
        intent.putExtra("questionIdsAnswers", resultStr);
        if (!TextUtils.isEmpty(bookRelateId))
        {
            intent.putExtra("bookRelateId", bookRelateId);
        }

        if (!TextUtils.isEmpty(barrierId))
        {
            intent.putExtra("barrierId", barrierId);
        }
        intent.putExtra("quesFrom", quesFrom);
        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra("answerCardList", answerCards);
        startActivityForResult(intent, answerCardRequestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
    }

    /**
     * Acts only on RESULT_OK for the answer card. A quesNo like "2.3" jumps to page 1, sub-page 2,
     * since both numbers are reduced by one. A quesNo without a dot does nothing, and a reply with
     * no data goes to the first question.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            if (requestCode == answerCardRequestCode)
            {
                if (data != null)
                {
                    if (!TextUtils.isEmpty(data.getStringExtra("quesNo")))
                    {
                        String quesNo = data.getStringExtra("quesNo");
                        String[] parts = quesNo.split("\\.");
                        if (parts != null && parts.length > 1)
                        {
                            int position = Integer.valueOf(parts[0]) - 1;
                            int childPosition = Integer.valueOf(parts[1]) - 1;
                            goToQuestion(position, childPosition);
                        }
                    }

                } else
                {
                    goToQuestion(0, 0);
                }
            }
        }
    }

    /**
     * @param position      大题页下标
     * @param childPosition 子问题页下标
     */
    private void goToQuestion(int position, int childPosition)
    {
        // Moves the pager first, then opens the sub-page, toggles the player and prepares media
        // for the target page.
        mViewPager.setCurrentItem(position);
        PatchTestFragment fragment = (PatchTestFragment) pagerAdapter.instantiateItem(mViewPager, position);
        if (fragment != null)
        {
            fragment.goToPage(childPosition);
        }
        fragment.playOrPause();
        PeakMediaPlayer.clearSource();
        fragment.preparePlayer();
    }

    @Override
    public void showToast(String msg)
    {
        super.showToast(msg);
    }

    @Override
    public void dismissLoading()
    {
        super.dismissLoading();
    }

    @Override
    public void showMessage(String msg)
    {
        showToast(msg);
    }

    @Override
    public void setQuestions(List<PatchQuestion> questions)
    {
        // The list is cleared and refilled rather than replaced, because it is the object handed
        // to the pager adapter in initViews.
        this.questions.clear();
        if (questions!=null) this.questions.addAll(questions);
        // Option maps and analysis flags are set on the question objects before the answer cards
        // are built and the adapter refreshes.
        copyOptionMaps(this.questions);
        markAnalysis(this.questions);
        buildAnswerCards(this.questions);
        pagerAdapter.notifyDataSetChanged();
        // Keeps every page alive. A list of one question gives 0, which ViewPager raises to its
        // default of 1.
        mViewPager.setOffscreenPageLimit(this.questions.size() - 1);
        if (!TextUtils.isEmpty(questionId))
        {
            // 未找到时停在最后一题
            int position = 0,childPosition = 0;
            boolean found = false;
            // A top-level match stops at that page with child 0; a sub-question match also records
            // its index j.
            for (int i = 0; i < this.questions.size(); i++)
            {
                PatchQuestion question = this.questions.get(i);
                if (question.id.equals(questionId))
                {
                    position = i;
                    break;
                }
                if (question.hasSubQues)
                {
                    List<PatchQuestion> subQuestions = question.subQuestions;
                    for (int j = 0; j < subQuestions.size(); j++)
                    {
                        PatchQuestion subQuestion = subQuestions.get(j);
                        if (subQuestion.id.equals(questionId))
                        {
                            childPosition = j;
                            found = true;
                            position = i;
                            break;
                        }
                    }
                }
                if (found)
                {
                    break;
                }
                position = i;
            }
            goToQuestion(position, childPosition);
        }
    }

    @Override
    public void setSingleQuestion(PatchQuestion question)
    {
        if(question != null)
        {
            this.questions.clear();
            this.questions.add(question);
            copyOptionMaps(this.questions);
            markAnalysis(this.questions);
            buildAnswerCards(this.questions);
            pagerAdapter.notifyDataSetChanged();
            mViewPager.setOffscreenPageLimit(this.questions.size() - 1);
            // Uses the childPosition taken from the intent.
            goToQuestion(0, childPosition);
        }
    }

    /**
     * Acts only in analysis mode, where it flags every question and each of its sub-questions.
     */
    private void markAnalysis(List<PatchQuestion> questions)
    {
        if (!TextUtils.isEmpty(analysis))
        {
            for (int i = 0; i < questions.size(); i++)
            {
                PatchQuestion question = questions.get(i);
                question.isAnalysis = true;
                if (question.hasSubQues)
                {
                    List<PatchQuestion> subQuestions = question.subQuestions;
                    for (int j = 0; j < subQuestions.size(); j++)
                    {
                        PatchQuestion subQuestion = subQuestions.get(j);
                        subQuestion.isAnalysis = true;
                    }
                }
            }
        }
    }


    /**
     * 拷贝子题的 选项Map
     */
    private void copyOptionMaps(List<PatchQuestion> questions)
    {
        // Sub-questions of a type 31 question get a reference to the parent's option map, so all
        // of them share one map object.
        for (int i = 0; i < questions.size(); i++)
        {
            PatchQuestion question = questions.get(i);
            if(question.quesType == 31)
            {
                List<PatchQuestion> subQuestions = question.subQuestions;
                for (int j = 0; j < subQuestions.size(); j++)
                {
                    PatchQuestion subQuestion = subQuestions.get(j);
                    subQuestion.optionMap = question.optionMap;
                }
            }
        }
    }

    /**
     * For a list whose second question has three sub-questions, the cards are numbered "1.1",
     * "2.1", "2.2" and "2.3". A question without sub-questions is numbered "n.1", and
     * onActivityResult parses these numbers back.
     */
    public void buildAnswerCards(List<PatchQuestion> questions)
    {
        answerCards.clear();
        for (int i = 0; i < questions.size(); i++)
        {
            PatchQuestion question = questions.get(i);
            if (question.hasSubQues && question.subQuestions != null)
            {
                List<PatchQuestion> subQuestions = question.subQuestions;
                for (int j = 0; j < subQuestions.size(); j++)
                {
                    PatchQuestion subQuestion = subQuestions.get(j);
                    AnswerBean answerBean = new AnswerBean();
                    answerBean.quesNo = i + 1 + "." + (j + 1);
                    answerBean.questionId = subQuestion.id;
                    this.answerCards.add(answerBean);
                }
            } else
            {
                AnswerBean bean = new AnswerBean();
                bean.quesNo = i + 1 + ".1";
                bean.questionId = question.id;
                this.answerCards.add(bean);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (activeInstance == this)
        {
            activeInstance = null;
        }
        // Clearing the timing start here only affects this instance.
        startTime = 0;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reports session resume and pause to the Umeng analytics agent.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

}
