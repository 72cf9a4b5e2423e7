/*
 * Shows wrong questions one page at a time in a Question view, started with either a single
 * question or a statistics entry. A single question is rendered at once. A statistics entry sets
 * special and requests page 1 from the presenter, and each page given to showQuestionList replaces
 * listBean and the questions on screen. The Question view's navigate callback reads listBean to
 * request the previous or next page, or shows a toast when there is none. The 'Aa' title button
 * switches between two font sizes and applies the size to every TextView under the Question view.
 */
package com.spark.peak.wrongquestionlist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.data.model.media.ResourceItem;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.WrongQuestionListBean;
import com.spark.peak.bean.WrongQuestionStatistics;
import com.spark.peak.questionType.Question;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class WrongDetailActivity extends BaseActivity implements ListenerFactory.WrongDetailView {

    /**
     * Intent key for a single WrongQuestionListBean.Question, while the title and statistics
     * extras use the literal keys "title" and "statistics".
     */
    public static final String QUESTION_EXTRA = "question";
    @BindView(R.id.question)
    Question question;
    /**
     * isLargeFont and fontSize change together in typeface: false goes with 12 and true goes with
     * 16.
     */
    private boolean isLargeFont;
    private int fontSize = 12;
    @Inject
    ActivityModule presenter;
    @Inject
    ResourceItem resourceItem;

    private String special;
    private WrongQuestionListBean listBean;
    private WrongQuestionStatistics statistics;

    /**
     * Intent for one question. It carries no statistics extra, so initViews requests no page and
     * listBean stays unset.
     */
    public static Intent createIntentWithQuestion(Context context, String questionType, WrongQuestionListBean.Question question) {
        Intent intent = new Intent(context, WrongDetailActivity.class);
        intent.putExtra("title", questionType);
        intent.putExtra(QUESTION_EXTRA, question);
        return intent;
    }

    /**
     * Intent with the whole statistics entry, whose title also becomes the header suffix.
     */
    public static Intent createStatisticsIntent(Context context, WrongQuestionStatistics statistics) {
        Intent intent = new Intent(context, WrongDetailActivity.class);
        intent.putExtra("title", statistics.getTitle());
        intent.putExtra("statistics", statistics);
        return intent;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).wrongQuestionModule(new WrongQuestionModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBar.setVisibility(View.VISIBLE);
        String headTitle = getString(R.string.my_wrong_question);
        String title = getIntent().getStringExtra("title");
        // For example, title "X" gives the header "<my_wrong_question>-X", while a null or empty
        // title leaves the plain string resource.
        if (!TextUtils.isEmpty(title)) {
            headTitle = headTitle + "-" + title;
        }
        mTitleBarCenterTxt.setText(headTitle);
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBarRightTxt.setText("Aa");
        mTitleBarRightTxt.setVisibility(View.VISIBLE);
        // The callback reads listBean when it fires, so it depends on showQuestionList having
        // already stored a page. Direction values other than -1 and 0 match no case and do
        // nothing.
        question.setNavigateListener(new Question.PageNavigateListener() {
            @Override
            public void onPageNavigate(int direction) {
                // -1 asks for the previous page, 0 for the next one
                switch (direction) {
                    case -1:
                        if (listBean.isHasPreviousPage()) {
                            // Asks for the previous page under the same special, and
                            // showQuestionList then swaps in that page together with its paging
                            // flags.
                            presenter.loadWrongQuestionList(special, listBean.getPrePage());
                        } else {
                            WrongDetailActivity.this.showToast("已是第一页");
                        }
                        break;
                    case 0:
                        if (listBean.isHasNextPage()) {
                            presenter.loadWrongQuestionList(special, listBean.getNextPage());
                        } else {
                            WrongDetailActivity.this.showToast("已是最后一页");
                        }
                        break;
                }
            }
        });
        // The two extras are checked separately, and an intent with neither leaves the Question
        // view without content.
        WrongQuestionListBean.Question wrongQuestion = (WrongQuestionListBean.Question) getIntent().getSerializableExtra(QUESTION_EXTRA);
        if (wrongQuestion != null) {
            question.setQuestion2(wrongQuestion, true, resourceItem);
        }
        statistics = (WrongQuestionStatistics) getIntent().getSerializableExtra("statistics");
        if (statistics != null) {
            special = statistics.getSpecial();
            // Paging starts at page 1, and every later page number comes from what listBean
            // reports.
            presenter.loadWrongQuestionList(special, 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wrong_topic;
    }

    @OnClick(R.id.title_bar_right_txt)
    public void typeface() {
        // For example, the first tap finds isLargeFont false, so it applies the large theme and
        // size 16, and the next tap returns to the small theme and 12.
        if (isLargeFont) {
            // The size is not left to the theme alone: it is set directly on the button and on the
            // question's text views below.
            setTheme(R.style.ExerciseFontSizeSmall);
            fontSize = 12;
        } else {
            setTheme(R.style.ExerciseFontSizeLarge);
            fontSize = 16;
        }
        isLargeFont = !isLargeFont;
        mTitleBarRightTxt.setTextSize(fontSize);
        // Only views under the Question view are resized here, and the 'Aa' button was set
        // separately just above.
        applyFontSize(question);
    }

    /**
     * Recurses depth-first through each ViewGroup and sets fontSize on every TextView it reaches,
     * including subclasses such as Button. Other leaf views, such as images, are left unchanged.
     */
    private void applyFontSize(View parent) {
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applyFontSize(viewGroup.getChildAt(i));
            }
        } else if (parent instanceof TextView) {
            ((TextView) parent).setTextSize(fontSize);
        }
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showQuestionList(WrongQuestionListBean data) {
        // Each page replaces the shown questions rather than adding to them, and listBean keeps
        // that page's paging flags for the navigate callback.
        listBean = data;
        question.setQuestions(data.getList(), true, resourceItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }
}
