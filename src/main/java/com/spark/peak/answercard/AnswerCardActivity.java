/*
 * Shows the answer card for a set of questions passed in through the launching intent, and lets
 * the user jump back to a question or submit every answer. initViews copies the intent extras into
 * fields, fills a five-column grid through CardAdapter, and counts answered and unanswered cards
 * for the summary line and the submit warning. A confirmed submit goes through the injected
 * presenter for the book id, the barrier id, or both. onSubmitResult receives the outcome and, on
 * success, opens ReportActivity with the same ids. A tapped card, the back key and the title-bar
 * back image all close the screen with RESULT_OK; only a card tap adds quesNo.
 */
package com.spark.peak.answercard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.spark.peak.AppComponent;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.answercard.adapter.CardAdapter;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.AnswerBean;
import com.spark.peak.report.ReportActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AnswerCardActivity extends BaseActivity implements CardAdapter.OnCardClickListener, AnswerCardContract.View {

    /**
     * Injected by setupComponent; onSubmitConfirmed sends answers through it, and the outcome is
     * handled in onSubmitResult, which this activity implements for AnswerCardContract.View.
     */
    @Inject AnswerPresenter answerPresenter;

    @BindView(R.id.tv_answer) TextView mTvAnswer;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.tv_submit) TextView mTvSubmit;

    /**
     * Starts true and is cleared in initViews only when at least one card is undone, so an empty
     * card list counts as fully answered; submit uses it to pick the prompt text.
     */
    private boolean allAnswered = true;
    /**
     * Set once in initViews from the card list; answeredCount + unansweredCount always equals it.
     */
    private int totalCount = 0;//题目总数
    private int answeredCount = 0;//已做数
    private int unansweredCount = 0;//未做数

    private String title = "";
    /**
     * An empty string means no id was supplied; the book id and barrier id are checked separately,
     * so both submits run when both are set.
     */
    private String bookRelateId = "";
    private String barrierId = "";
    /**
     * Defaults to an empty list so the counting loop and adapter still work when the extra is
     * absent.
     */
    private List<AnswerBean> answerCardList = new ArrayList<>();
    /**
     * Passed to the presenter exactly as received in the intent; this class never parses it.
     */
    private String questionIdsAnswers = "";

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the injector with this activity handed to FeedBackModule and fills
        // answerPresenter; the presenter is null until this has run.
        DaggerCardInjector.builder()
                .appComponent(appComponent)
                .feedBackModule(new FeedBackModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarCenterTxt.setText("答题卡");

        mTitleBarLeftImg.setVisibility(View.VISIBLE);

        // Extras only replace the defaults when non-empty, so these fields are never null when
        // later checked with TextUtils or forwarded to ReportActivity.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("bookRelateId"))) {
            bookRelateId = getIntent().getStringExtra("bookRelateId");
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("barrierId"))) {
            barrierId = getIntent().getStringExtra("barrierId");
        }

        if (getIntent().getParcelableArrayListExtra("answerCardList") != null) {
            answerCardList = getIntent().getParcelableArrayListExtra("answerCardList");
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("questionIdsAnswers"))) {
            questionIdsAnswers = getIntent().getStringExtra("questionIdsAnswers");
        }

        CardAdapter cardAdapter = new CardAdapter(mContext, answerCardList);
        // Five cards per row; for example, 12 cards lay out as rows of 5, 5 and 2.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 5);

        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(cardAdapter);
        // Card taps are routed to onCardItemClick with the adapter position.
        cardAdapter.setOnCardClickListener(this);

        //总题数
        totalCount = answerCardList.size();
        // Example: 10 cards with 7 marked isDone give answeredCount 7 and unansweredCount 3, so
        // allAnswered becomes false.
        for (int i = 0; i < totalCount; i++) {
            if (answerCardList.get(i).isDone) {
                //已做数
                answeredCount++;
            } else {
                //未做数
                unansweredCount++;
            }
        }

        if(unansweredCount > 0) {
            allAnswered = false;
        }

        // Each of the three counts is wrapped in a font tag carrying the main colour value, and
        // Html.fromHtml turns the markup into styled text.
        String originalStr = "答题卡: 共<font color='" + getResources().getColor(R.color.colorMain) + "'>" + totalCount + "</font>题, 已答<font color='" +
                getResources().getColor(R.color.colorMain) + "'>" + answeredCount + "</font>题, 未答<font color='" + getResources().getColor
                (R.color.colorMain) + "'>" + unansweredCount + "</font>题";
        mTvAnswer.setText(Html.fromHtml(originalStr));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_card;
    }

    @Override
    public void showProgress(String msg) {
        showLoading(msg);
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        String tip = "确定要提交答题卡吗？";
        // Warns about unanswered questions when any card is undone, otherwise uses the plain
        // confirmation.
        if (!allAnswered) {
            tip = "你有未做的试题，确定要提交答题卡吗？";
        }

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(tip)
                .setPositiveButton("确定", this::onSubmitConfirmed)
                .setNegativeButton("取消", null)
                .create();

        if (alertDialog instanceof AlertDialog) {
            VdsAgent.showDialog(alertDialog);
        } else {
            alertDialog.show();
        }
    }

    /**
     * 提交答题卡
     */
    final void onSubmitConfirmed(DialogInterface dialog, int which) {
        // Without a network nothing is submitted and only a toast is shown.
        if (PeakApplication.isNetworkAvailable()) {
            // The two ifs are independent: with neither id set a confirmed submit does nothing and
            // shows no message.
            if ((!TextUtils.isEmpty(bookRelateId))) {
                answerPresenter.submitBookAnswers(bookRelateId, questionIdsAnswers);
            }

            if (!TextUtils.isEmpty(barrierId)) {
                answerPresenter.submitBarrierAnswers(barrierId, questionIdsAnswers);
            }
        } else {
            showToast("无网络");
        }
    }

    /**
     * 反馈结果
     */
    @Override
    public void onSubmitResult(Boolean result) {
        // On success the ids, title and the original intent's quesFrom go to ReportActivity, and
        // finish removes this screen so back does not return to it.
        if(result) {
            showToast("提交成功");

            Intent intent = new Intent(AnswerCardActivity.this, ReportActivity.class);
            intent.putExtra("bookRelateId", bookRelateId);
            intent.putExtra("barrierId", barrierId);
            intent.putExtra("quesFrom", getIntent().getStringExtra("quesFrom"));
            intent.putExtra("title", title);
            startActivity(intent);

            finish();
        } else {
            showToast("提交失败");
        }
    }

    /**
     * 卡片点击
     */
    @Override
    public void onCardItemClick(int position) {
        // The result carries the tapped card's quesNo so the screen that started this one can move
        // to that question.
        Intent intent = new Intent();
        intent.putExtra("quesNo", answerCardList.get(position).quesNo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Closes with RESULT_OK but no quesNo, which separates a plain back from a card tap.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    @OnClick(R.id.title_bar_left_img)
    public void back() {
        // Same result as the back key, for the title-bar back image bound in the view binding.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and is ended in onPause, so the two stay paired across each
        // resume and pause.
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
