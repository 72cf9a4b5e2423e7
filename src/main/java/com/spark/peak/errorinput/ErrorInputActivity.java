/*
 * Lets the user mark answers for a set of wrong-answer questions and submit them. initViews takes
 * the title and directory id from the intent, builds the adapter over the shared questions list
 * and registers this activity as its check listener. It then loads questions for that directory
 * through the injected presenter. Adapter callbacks keep one answer entry per question id, and
 * submit packs them into one string sent with the directory id. The submit result is shown as a
 * toast, and the screen then finishes with RESULT_OK.
 */
package com.spark.peak.errorinput;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.ErrorQuestion;
import com.spark.peak.errorinput.adapter.ErrorInputAdapter;
import com.spark.peak.widget.FullyLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class ErrorInputActivity extends BaseActivity implements ErrorInputAdapter.OnErrorInputListener, ErrorInputContract.MvpView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    @Inject
    ActivityModule2 presenter;

    private String titleText = "错题录入";
    private ErrorInputAdapter adapter;
    /**
     * The adapter holds this same list instance, so showQuestions refills it in place rather than
     * replacing it.
     */
    private final List<ErrorQuestion> questions = new ArrayList<>();
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Stays null when the intent has no non-empty dirId, and is then passed to the presenter as
     * null.
     */
    private String dirId;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).feedBackModule(new FeedBackModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("childTitleName"))) {
            titleText = getIntent().getStringExtra("childTitleName");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("dirId"))) {
            dirId = getIntent().getStringExtra("dirId");
        }
        mTitleBar.setVisibility(View.VISIBLE);

        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBarCenterTxt.setText(titleText);

        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(mContext);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(fullyLinearLayoutManager);
        adapter = new ErrorInputAdapter(mContext, questions);
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this);

        loadQuestions();
    }

    private void loadQuestions() {
        presenter.loadQuestions(dirId);
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        // With nothing checked, no request is made and the user only gets a toast.
        if (answers.size() == 0) {
            showToast("请先选择题号再提交");
        } else {
            // Answers are sent as "questionId:answer" pairs joined by '*'
            Set<String> answerIds = answers.keySet();
            StringBuilder answer = new StringBuilder();
            // Entry order follows the HashMap, not the order of checking. For example, {q1=A,
            // q2=B} could give "q1:A*q2:B*", and the trailing '*' is cut off below to make
            // "q1:A*q2:B".
            for (String answerId : answerIds) {
                String optionValue = answers.get(answerId);
                answer.append(answerId).append(":").append(optionValue).append("*");
            }

            String answerStr = answer.toString();
            if (answerStr.length() > 0) {
                answerStr = answerStr.substring(0, answerStr.length() - 1);
                presenter.submitAnswers(dirId, answerStr);
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error_input;
    }

    @Override
    public void showMessage(String message) {
        showLoading(message);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showQuestions(List<ErrorQuestion> errorQuestions) {
        questions.clear();
        if (errorQuestions != null) {
            questions.addAll(errorQuestions);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSubmitResult(Boolean isSuccess) {
        if (isSuccess) {
            showToast("提交成功");
        } else {
            showToast("提交失败");
        }
        // This is set whether or not the submit succeeded; the outcome itself is shown only as a
        // toast.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onItemChecked(ErrorQuestion.QuesListBean question, String answer) {
        String answerId = question.questionId;
        // Checking another option on the same question replaces its earlier answer, so each
        // question contributes one pair.
        answers.put(answerId, answer);
    }

    @Override
    public void onItemUnchecked(ErrorQuestion.QuesListBean question) {
        String answerId = question.questionId;
        // Unchecking drops the question entirely, so it is left out of the submitted string.
        answers.remove(answerId);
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
