/*
 * Screen for writing a question. The user fills in a title and a description and taps submit; both
 * fields are checked and the trimmed text goes to an injected presenter. The presenter reports
 * back through the AskEditorView methods, which map onto the base activity's loading dialog and
 * toasts. A successful submit closes the screen. Page start, end, resume and pause are reported to
 * Umeng analytics.
 */
package com.spark.peak.askeditor;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class AskEditorActivity extends BaseActivity implements ListAdapter.AskEditorView {

    @BindView(R.id.et_question_title)
    EditText mEtQuestionTitle;
    @BindView(R.id.et_question_desc)
    EditText mEtQuestionDesc;
    @BindView(R.id.activity_ask_editor)
    LinearLayout mActivityAskEditor;

    @Inject
    AskEditorPresenter presenter;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the Dagger component that injects presenter, and gives its module this activity
        // as the view.
        DaggerAskEditorComponent.builder()
            .appComponent(appComponent)
            .askEditorModule(new AskEditorModule(this))
            .build()
            .inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBarCenterTxt.setText(R.string.cool_ibook_ask_editor);
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        // An empty or whitespace-only field stops the submit with a toast before the presenter is
        // called. The title is checked first, so only one toast appears.
        if (TextUtils.isEmpty(mEtQuestionTitle.getText().toString().trim())) {
            showToast("请输入问题标题");
            return;
        }
        if (TextUtils.isEmpty(mEtQuestionDesc.getText().toString().trim())) {
            showToast("请描述问题详情");
            return;
        }
        presenter.submitQuestion(mEtQuestionTitle.getText().toString().trim(), mEtQuestionDesc.getText().toString().trim());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_editor;
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages appear as a loading dialog, not a toast. hideLoading closes it.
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
    public void onSubmitSuccess() {
        showToast("提交成功");
        // After a successful submit the screen closes, so a repeat tap can't send the question
        // twice.
        finish();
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
