/*
 * Screen that sets a password while binding an account. Submit validates the password and calls
 * the presenter's bindAccount with the third-party id, user name and verification code taken from
 * the intent. On success it marks the app as bound, asks the presenter for the grade list and
 * shows it in a dialog. Picking a grade calls setGrade, and onGradeSuccess records the grade state
 * and closes the screen. The presenter drives each step through the MvpView callbacks, so they run
 * in that order.
 */
package com.spark.peak.resetpassword;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.spark.peak.AppComponent;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.GradesBean;
import com.spark.peak.widget.Grade.GradeDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

public class SetPasswordActivity extends BaseActivity implements ResetPasswordContract.MvpView {

  @BindView(R.id.et_password) EditText mEtPassword;
  @BindView(R.id.iv_show_password) ImageView mIvShowPassword;
  @BindView(R.id.tv_ok) TextView mTvOk;

  /**
   * userName and verifyCode default to empty strings, but thirdId is taken as it is and may be
   * null.
   */
  private String userName = "", verifyCode = "", thirdId;

  @Inject ActivityModule2 presenter;
  private GradeDialog gradeDialog;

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
    thirdId = getIntent().getStringExtra("thirdId");
    if (!TextUtils.isEmpty(getIntent().getStringExtra("verifyCode"))) {
      verifyCode = getIntent().getStringExtra("verifyCode");
    }

    mTitleBarLeftImg.setVisibility(View.VISIBLE);
    mTitleBarCenterTxt.setText("设置密码");

    mTitleBar.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.tv_ok) public void submit() {
    String password = mEtPassword.getText().toString();
    if (TextUtils.isEmpty(password)) {
      showToast("密码不能为空!");
      return;
    } else if (password.length() < 6) {
      showToast("请输入至少六位的密码");
      return;
    }

    //绑定 - 设置密码一起,设置账号
    presenter.bindAccount(thirdId, userName, verifyCode, password);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_set_password;
  }

  @Override public void showMessage(String message) {
    showLoading(message);
  }

  @Override public void hideLoading() {
    dismissLoading();
  }

  @Override public void showError(String message) {
    showToast(message);
  }

  @Override public void onResetSuccess() {
    /*年级设置*/
    showToast("绑定成功,请设置年级");
    ((PeakApplication) getApplication()).setBindState(true);
    // Static flag set to 1 once binding succeeds, visible to other code through PeakApplication.
    PeakApplication.bookRefreshFlag = 1;
    presenter.loadGrades();
  }

  @Override public void showGrades(List<GradesBean> data) {
    // The dialog is created once and reused if grades are shown again; its callback routes a pick
    // to selectGrade.
    if (gradeDialog == null) {
      gradeDialog = new GradeDialog(this, grades -> selectGrade(grades));
    }
    gradeDialog.show();
    gradeDialog.setData(data);
  }

  @Override public void onGradeSuccess() {
    showToast("年级设置成功");
    PeakApplication.gradeState = 1;
    finish();
  }

  /**
   * Sends the chosen grade's id and closes the dialog; onGradeSuccess follows when the presenter
   * reports success.
   */
  private void selectGrade(GradesBean.Grades data) {
    presenter.setGrade(data.getId());
    gradeDialog.dismiss();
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
