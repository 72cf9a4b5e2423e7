/*
 * Screen where a user enters a new password after a verification step. The user name and code
 * arrive as intent extras. Submit checks the entered password and hands all three values to the
 * injected presenter, which reports back through the MvpView callbacks. A successful reset returns
 * RESULT_OK to the caller and closes the screen, and a toggle switches the password field between
 * masked and plain text.
 */
package com.spark.peak.resetpassword;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.GradesBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

public class ResetPasswordActivity extends BaseActivity implements ResetPasswordContract.MvpView {

  @BindView(R.id.et_password) EditText mEtPassword;
  @BindView(R.id.iv_show_password) ImageView mIvShowPassword;
  @BindView(R.id.tv_ok) TextView mTvOk;

  /**
   * True means the next tap on the eye icon reveals the text; each tap flips it.
   */
  private boolean passwordVisible = true;
  /**
   * Both default to empty strings, so a missing extra never reaches the presenter as null.
   */
  private String userName = "", verifyCode = "";

  @Inject ActivityModule2 presenter;

  @Override protected void setupComponent(AppComponent appComponent) {
    DaggerActivityComponent.builder()
        .appComponent(appComponent)
        .feedBackModule(new FeedBackModule(this))
        .build()
        .inject(this);
  }

  @Override protected void initViews() {

    if (!TextUtils.isEmpty(getIntent().getStringExtra("userName"))) {
      userName = getIntent().getStringExtra("userName");
    }
    if (!TextUtils.isEmpty(getIntent().getStringExtra("verifyCode"))) {
      verifyCode = getIntent().getStringExtra("verifyCode");
    }

    mTitleBarLeftImg.setVisibility(View.VISIBLE);
    mTitleBarCenterTxt.setText(R.string.app_reset_password);

    mTitleBar.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.tv_ok) public void submit() {
    String password = mEtPassword.getText().toString();
    // Rejects empty input and anything under six characters: "abc12" (5 characters) shows the
    // length hint, while "abc123" (6 characters) is sent.
    if (TextUtils.isEmpty(password)) {
      showToast("密码不能为空!");
      return;
    } else if (password.length() < 6) {
      showToast("请输入至少六位的密码");
      return;
    }

    presenter.resetPassword(userName, password, verifyCode);
  }

  @OnClick(R.id.iv_show_password) public void passwordShowOrHide(View view) {
    if (passwordVisible) {
      mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      ((ImageView) view).setImageResource(R.mipmap.icon_password_show);
    } else {
      mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
      ((ImageView) view).setImageResource(R.mipmap.icon_password_hide);
    }
    passwordVisible = !passwordVisible;
    // Keeps the caret at the end of the text after the switch, e.g. at position 8 for an
    // 8-character password.
    mEtPassword.setSelection(mEtPassword.getText().length());
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_reset_password;
  }

  @Override public void showMessage(String message) {
    // Presenter messages are shown as a loading indicator carrying the text, not as a toast;
    // hideLoading dismisses it.
    showLoading(message);
  }

  @Override public void hideLoading() {
    dismissLoading();
  }

  @Override public void showError(String message) {
    showToast(message);
  }

  @Override public void onResetSuccess() {
    showToast("密码设置成功");
    // RESULT_OK tells the launching screen that the password changed before this one closes.
    setResult(RESULT_OK);
    finish();
  }

  @Override public void showGrades(List<GradesBean> data) {

  }

  @Override public void onGradeSuccess() {

  }


  @Override
  public void onResume() {
    super.onResume();
    // MobclickAgent page and session tracking are paired: start and resume here, end and pause in
    // onPause, keyed by this class's name.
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
