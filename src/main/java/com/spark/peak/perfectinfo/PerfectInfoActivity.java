/*
 * Screen where a user identified by a third-party login id binds a phone number. Requesting a code
 * checks the number, starts a 60-second countdown on the button and asks the presenter to send the
 * code. Confirming repeats the checks and asks the presenter to verify the code. The presenter's
 * answer arrives through the view callbacks: a verified code either binds directly with an empty
 * password or opens the set-password screen, and a successful bind sets app-wide flags and closes
 * this screen. The countdown subscription is disposed when an error is reported and in onDestroy.
 */
package com.spark.peak.perfectinfo;

import android.content.Intent;
import android.graphics.Color;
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
import com.spark.peak.resetpassword.SetPasswordActivity;
import com.spark.peak.utils.ValidateUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PerfectInfoActivity extends BaseActivity implements AudioResourcePresenter.PerfectInfoView {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    TextView mTvGetVerifyCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_show_password)
    ImageView mIvShowPassword;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @Inject
    PerfectInfoPresenter presenter;

    /**
     * 从第三方登录信息过来的id
     */
    private String thirdId;

    /**
     * take() lets countdownSeconds + 1 ticks through and countdownValue counts down from 60, so
     * with this value at 60 the button shows 60s down to 0s.
     */
    private final long countdownSeconds = 60;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // The presenter module is built with this activity, which implements the presenter's view
        // interface.
        DaggerPerfectInfoActivityComponent.builder().appComponent(appComponent).mvpPresenter(new MvpPresenter(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarCenterTxt.setText(R.string.app_bind_phone);
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        // thirdId stays null when the extra is missing or empty, and is then passed to the
        // presenter as null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("thirdId")))
            thirdId = getIntent().getStringExtra("thirdId");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    @OnClick(R.id.tv_get_verify_code)
    public void getVerifyCode(View view) {
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            showToast("请输入手机号");
        } else if (!ValidateUtils.isMobileNumber(mEtPhone.getText().toString())) {
            showToast("请输入正确的手机号码");
        } else {

            view.setBackgroundColor(Color.parseColor("#b4b4b4"));    // 点击按钮后取消点击效果

            // interval(0, 1, SECONDS) emits 0, 1, 2 and so on, starting at once; take(61) stops
            // after the tick with value 60, and map turns each tick n into 60 - n. The text
            // therefore runs 60s, 59s down to 0s, and completion then restores the button.
            countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)// 每秒执行一次
                    .take(countdownSeconds + 1)
                    .map(this::countdownValue) // 转换为倒计时值
                    .doOnSubscribe(disposable -> disableVerifyButton(view, disposable)) // 订阅时禁用按钮
                    .observeOn(AndroidSchedulers.mainThread()) // UI线程处理
                    .doOnNext(remaining -> updateCountdownText(view, remaining)) // 更新UI
                    .doOnComplete(() -> resetVerifyButton(view)) // 完成后重置按钮
                    .subscribe();
            // The send request goes out right after the countdown starts and does not wait on it;
            // onCountdownError is the callback that stops the countdown.
            presenter.sendVerifyCode(thirdId, mEtPhone.getText().toString());
        }

    }

    /**
     * 倒计时值计算（纯函数）
     */
    private Long countdownValue(Long sec) throws Exception {
        // Receives the tick index, 0 to 60, and returns the seconds left; tick 15 gives 45.
        return 60 - sec;
    }

    /**
     * 禁用验证按钮
     */
    private static void disableVerifyButton(View view, Disposable disposable) throws Exception {
        view.setEnabled(false);
        view.setBackgroundResource(R.drawable.bg_text_view_grayb4);
    }

    /**
     * 更新倒计时文本（UI操作）
     */
    private static void updateCountdownText(View view, Long remaining) throws Exception {
        ((TextView) view).setText(remaining + "s");
    }

    /**
     * 重置验证按钮
     */
    private static void resetVerifyButton(View view) throws Exception {
        ((TextView) view).setText("获取验证码");
        view.setBackgroundResource(R.drawable.bg_text_view_usually);
        view.setEnabled(true);
    }

    private Disposable countdownSubscription;
    @Override
    public void onCodeSent(String phone) {
        showToast("验证码已发送，请注意查看");
    }

    @Override
    public void onCountdownError(String message) {
        showToast(message);
        // 停止倒计时
        if (countdownSubscription != null) {
            // Once disposed, the chain no longer reaches doOnComplete, so the button's text,
            // background and enabled state are restored by hand here.
            countdownSubscription.dispose();
            mTvGetVerifyCode.setText("获取验证码");
            mTvGetVerifyCode.setBackgroundResource(R.drawable.bg_text_view_usually);
            mTvGetVerifyCode.setEnabled(true);
        }
    }

    @OnClick(R.id.tv_ok)
    public void selectGrade() {
        // Runs the same phone checks as the code request, then requires a non-empty code before
        // asking the presenter to verify it.
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            showToast("请输入手机号");
        } else if (!ValidateUtils.isMobileNumber(mEtPhone.getText().toString())) {
            showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(mEtVerifyCode.getText().toString())) {
            showToast("请输入验证码");
        } else {
            presenter.checkVerifyCode(mEtPhone.getText().toString(), mEtVerifyCode.getText().toString());
        }
    }

    @Override
    public void showMessageDialog(String message) {
        showLoading(message);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public void showToast(String s) {
        super.showToast(s);
    }

    @Override
    public void onVerifyCodeChecked(boolean usePasswordOnly) {
        if (usePasswordOnly) {
            // This branch binds at once and passes an empty password.
            presenter.bindPhone(thirdId, mEtPhone.getText().toString(), mEtVerifyCode.getText().toString(), "");
        } else {
            // 跳转设密码页
            Intent intent = new Intent(PerfectInfoActivity.this, SetPasswordActivity.class);
            intent.putExtra("userName", mEtPhone.getText().toString());
            intent.putExtra("thirdId", thirdId);
            intent.putExtra("verifyCode", mEtVerifyCode.getText().toString());
            startActivity(intent);
            // finish() removes this screen, so going back from the password screen does not return
            // here.
            finish();
        }
    }

    @Override
    public void onBindSuccess() {
        showToast("绑定成功");
        // App-wide static flags are updated before the screen closes.
        PeakApplication.isLogin = true;
        PeakApplication.bookRefreshFlag = 1;
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Disposing stops the interval, so no more ticks reach the views of a destroyed activity.
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
        }
        super.onDestroy();
    }
}
