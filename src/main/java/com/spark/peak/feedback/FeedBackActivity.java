/*
 * Collects free-text feedback and sends it through the injected presenter, which answers through
 * the view callbacks below. The text watcher caps the field at 200 characters and keeps content
 * and wordCount in step with it. The submit click reads those cached values rather than the field
 * and needs at least four characters. On success a toast is shown and the screen closes, while
 * resume and pause report the page visit to the analytics agent.
 */
package com.spark.peak.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class FeedBackActivity extends BaseActivity implements FeedBackContract.View {

    @Inject
    FeedBackPresenter presenter;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Only afterTextChanged writes these two fields, so they stay 0 and null until the user first
     * edits the text.
     */
    private int wordCount;
    private String content;

    /**
     * Starts the screen with no extras.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        return intent;
    }

    @Override
    protected void setupComponent(AppComponent applicationComponent) {
        // Builds the graph with this activity passed into FeedBackModule as the contract view,
        // then fills the presenter field, so presenter callbacks arrive at the methods below.
        DaggerFeedBackComponent.builder()
                .appComponent(applicationComponent)
                .feedBackModule(new FeedBackModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBarCenterTxt.setText(R.string.myzone_feedback);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    private void initView() {
        // Shows the right side of the title bar; no handler for it is attached here.
        mTitleBarRight.setVisibility(View.VISIBLE);
        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Drop the last typed character once the 200-character limit is exceeded
                if (s.length() > 200) {
                    showToast("输入的字数已经超过了限制！");
                    // This removes the characters over the limit just before the cursor.
                    // For example, at 201 characters with the cursor at the end, delete(200, 201)
                    // leaves 200.
                    int excess = s.length() - 200;
                    // Math.max keeps the start index from going below zero: with the cursor at 0
                    // and 3 excess characters, selectionEnd becomes 3 and delete(0, 3) removes the
                    // first three.
                    int selectionEnd = Math.max(etContent.getSelectionEnd(), excess);
                    s.delete(selectionEnd - excess, selectionEnd);
                    // setText runs this watcher again, but the text is now within 200 characters,
                    // so that pass only refreshes the counter.
                    etContent.setText(s);
                    etContent.setSelection(s.length());
                }
                content = s.toString();
                wordCount = s.length();
                // For example, 37 characters shows "37/200字".
                tvNum.setText(wordCount + "/" + 200 + "字");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Counts characters, not words: three characters are rejected with a toast, and four or
        // more are sent.
        if (wordCount >= 4) {
            presenter.submitFeedback(content);
        } else {
            showToast("至少四个字符");
        }
    }

    @Override
    public void showLoading(String error) {
        super.showLoading(error);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onFeedbackSuccess() {
        showToast("反馈成功");
        // The screen closes only on success; failures stay on screen through showError.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the class name, which matches onPageEnd in onPause.
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }
}
