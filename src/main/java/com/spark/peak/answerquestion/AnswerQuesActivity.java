/*
 * Screen where the user writes a question about a book, ties it to a chapter, a section and a
 * question number, and sends it through AnswerQuesPresenter. The pickers are started for a result
 * and must be used in order: the section picker needs parentDirId and the question-number picker
 * needs subDirId. onActivityResult stores the returned ids and clears every level below the one
 * just chosen. submitQuestion checks the text length and questionId, then passes the labels and
 * ids to the presenter, whose callbacks show progress, errors and the result before the screen
 * closes.
 */
package com.spark.peak.answerquestion;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.catalog.ChapterActivity;
import com.spark.peak.catalog.QuesnoActivity;
import com.spark.peak.catalog.SectionActivity;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class AnswerQuesActivity extends BaseActivity implements AnswerQuesContract.View2 {

    @BindView(R.id.et_question_desc)
    EditText mEtQuestionDesc;
    @BindView(R.id.tv_text_count)
    TextView mTvTextCount;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_zhang)
    TextView mTvZhang;
    @BindView(R.id.tv_jie)
    TextView mTvJie;
    @BindView(R.id.tv_quesno)
    TextView mTvQuesno;
    @BindView(R.id.activity_answer_ques)
    LinearLayout mActivityAnswerQues;
    /**
     * Set by the inject call in setupComponent.
     */
    @Inject
    AnswerQuesPresenter presenter;
    private String bookId = "";//启动本界面时传入的bookId
    private String parentDirId = "";//（选择章返回时保存）父目录id
    private String subDirId = "";//（选择节返回时保存）节目录id
    private String dirId = "";
    private int requestCode = 0;//跳转到选择章、节、题目界面的请求码
    private String questionId;//（选择题目返回时保存）提交问题时传递的questionId

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view given to AnswerQuesModule,
        // then injects presenter into this activity.
        DaggerAnswerQuesComponent.builder()
                .appComponent(appComponent)
                .answerQuesModule(new AnswerQuesModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {

        mTitleBarCenterTxt.setText("");
        mTitleBarLeftImg.setVisibility(View.VISIBLE);

        // Keeps the empty default when the extra is missing or empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("bookId"))) {
            bookId = getIntent().getStringExtra("bookId");
        }

    }

    @OnClick({R.id.tv_submit, R.id.ll_chapter, R.id.ll_section, R.id.ll_quesno})
    public void click(View view) {
        Intent intent = null;
        // Codes 4097, 4098 and 4099 mark the chapter, section and question-number pickers, and
        // onActivityResult switches on the same values.
        switch (view.getId()) {
            case R.id.tv_submit:
                submitQuestion();
                break;
            case R.id.ll_chapter:
                intent = new Intent(this, ChapterActivity.class);
                intent.putExtra("bookId", bookId);
                intent.putExtra("title", "问题所属本书第几章");
                requestCode = 4097;
                break;
            case R.id.ll_section:
                // A section can only be picked once a chapter has set parentDirId; otherwise the
                // method shows a toast and returns without starting anything.
                if (TextUtils.isEmpty(parentDirId)) {
                    showToast("请先选择问题所属本书第几章");
                    return;
                }
                intent = new Intent(this, SectionActivity.class);
                intent.putExtra("bookId", bookId);
                intent.putExtra("title", "问题所属本书第几节");
                intent.putExtra("parentDirId", parentDirId);
                requestCode = 4098;
                break;
            case R.id.ll_quesno:
                // The question-number picker needs a section's subDirId, so it is blocked until a
                // section has been chosen.
                if (TextUtils.isEmpty(subDirId)) {
                    showToast("请先选择问题所属本书第几节");
                    return;
                }
                intent = new Intent(this, QuesnoActivity.class);
                intent.putExtra("title", "问题所属本题号");
                intent.putExtra("subDirId", subDirId);
                requestCode = 4099;
                break;
            default:
                break;
        }
        // intent stays null for the submit button and for unknown ids, so only picker clicks start
        // an activity.
        if (intent != null) {
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves all stored ids and labels as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4097:
                    //获取选择章界面返回的数据
                    parentDirId = data.getStringExtra("parentDirId");
                    String dirName = data.getStringExtra("dirName");
                    if (!TextUtils.isEmpty(dirName)) {
                        mTvZhang.setText(dirName);
                    }
                    // A new chapter makes the old section and question invalid, so both ids and
                    // their labels are cleared.
                    subDirId = "";
                    questionId = "";
                    mTvQuesno.setText("");
                    mTvJie.setText("");
                    break;

                case 4098:
                    //获取选择节界面返回的数据
                    subDirId = data.getStringExtra("subDirId");
                    String dirJieName = data.getStringExtra("dirName");
                    if (!TextUtils.isEmpty(dirJieName)) {
                        mTvJie.setText(dirJieName);
                    }
                    // A new section keeps the chapter but drops the chosen question and its label.
                    questionId = "";
                    mTvQuesno.setText("");
                    break;

                case 4099:
                    //获取选择题目界面返回的数据
                    questionId = data.getStringExtra("questionId");
                    String quesno = data.getStringExtra("quesNo");
                    mTvQuesno.setText(quesno);
                    break;

            }
        }

    }

    private void submitQuestion() {
        //判断提交问题描述的合法性
        String questionDesc = mEtQuestionDesc.getText().toString();
        // The trimmed length must be between 4 and 200 inclusive; for example, "  abc " trims to 3
        // characters and is rejected.
        if (questionDesc.trim().length() < 4 || questionDesc.trim().length() > 200) {
            showToast("");
            return;
        }
        //判断所提交问题的id
        if (TextUtils.isEmpty(questionId)) {
            showToast("");
            return;
        }
        //提交提问
        String chapterDesc = mTvZhang.getText().toString().trim()
                + mTvJie.getText().toString().trim() + mTvQuesno.getText().toString().trim();
        // chapterDesc joins the trimmed chapter, section and question-number labels with no
        // separator, so the labels Ch1, S2 and 7 become Ch1S27. subDirId and questionId are sent
        // as separate ids.
        presenter.submitQuestion(chapterDesc, questionDesc, subDirId, questionId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_ques;
    }

    @Override
    public void showMessage(String string) {
        // Messages from the presenter go to the loading display rather than to a toast.
        showLoading(string);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onSubmitResult(Boolean isSuccess) {
        // The screen finishes whether or not the submission succeeded.
        if (isSuccess) {
            showToast("");
        } else {
            showToast("");
        }

        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page start and resume to MobclickAgent, paired with the end and pause calls in
        // onPause.
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(AnswerQuesActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(AnswerQuesActivity.this);
    }
}
