/*
 * Collects a phone number and an SMS verification code for password recovery, and checks both
 * before handing them to the injected presenter. Requesting a code starts a 60-second RxJava
 * countdown on the request button and calls presenter.getVerifyCode. The presenter answers through
 * the view callbacks, and onCountdownError cancels the countdown and re-enables the button.
 * Pressing next checks both fields and asks the presenter to verify the code, after which
 * navigateToResetPassword forwards both values to ResetPasswordActivity. The countdown's
 * Disposable is the state these methods share, and it is disposed on error and in onDestroy.
 */
package com.spark.peak.retrievepassword;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.resetpassword.ResetPasswordActivity;
import com.spark.peak.utils.PhoneUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class RetrievePasswordActivity extends BaseActivity implements PerfectInfoContract.PerfectInfoView {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    TextView mTvGetVerifyCode;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    @Inject
    PerfectInfoPresenter presenter;

    /**
     * Length of the resend lockout in seconds; the countdown takes countdownSeconds + 1 values so
     * that the label ends at 0s.
     */
    private final long countdownSeconds = 60L;
    /**
     * Kept so that onCountdownError and onDestroy can stop the timer; it is reassigned on every
     * code request that passes the phone checks.
     */
    private Disposable countdownDisposable;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // presenter stays null until this injection runs, and the module is given this activity as
        // the view the presenter calls back.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .perfectInfoModule(new PerfectInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {

        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBarCenterTxt.setText(R.string.app_retrieve_password);
        mTitleBar.setVisibility(View.VISIBLE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @OnClick(R.id.tv_get_verify_code)
    public void getVerifyCode(View view) {
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(mEtPhone.getText().toString())) {
            showToast("请输入正确的手机号码");
            return;
        }

        view.setBackgroundColor(Color.parseColor("#b4b4b4"));//请稍后点击,颜色灰色

        // interval starts at 0, so the first tick is immediate, and take(61) with map(60 - n)
        // yields 60, 59 … 0, shown as "60s" down to "0s". Completion then restores the label and
        // re-enables the button, and observeOn moves the text updates from the timer thread onto
        // the main thread.
        countdownDisposable = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(countdownSeconds + 1)
                .map(aLong -> countdownSeconds - aLong)
                .doOnSubscribe(disposable -> {
                    view.setEnabled(false);
                    view.setBackgroundResource(R.drawable.bg_text_view_grayb4);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> ((TextView) view).setText(aLong + "s"))
                .doOnComplete(() -> {
                    ((TextView) view).setText("获取验证码");
                    view.setBackgroundResource(R.drawable.bg_text_view_usually);
                    view.setEnabled(true);
                }).subscribe();

        // The request goes out after the countdown has started, so the button is already disabled
        // while the presenter works.
        presenter.getVerifyCode(mEtPhone.getText().toString());
    }


    @OnClick(R.id.tv_next)
    public void next() {


        // Emptiness is checked before format, so an empty phone field gets its own message rather
        // than the format error; the code field is only checked for emptiness here.
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            showToast("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(mEtVerifyCode.getText().toString())) {
            showToast("请输入验证码");
            return;
        }


        if (!PhoneUtils.isPhoneNumber(mEtPhone.getText().toString())) {
            showToast("请输入正确的手机号");
            return;
        }
        presenter.checkVerifyCode(mEtPhone.getText().toString(), mEtVerifyCode.getText().toString());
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
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onVerifyCodeSent(String verifyCodeS) {
        showToast("验证码已发送，请注意查看");
    }

    @Override
    public void navigateToResetPassword() {
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        // Both values are read from the fields at the moment of navigation, and finish removes
        // this screen, so back does not return to it.
        intent.putExtra("verifyCode", mEtVerifyCode.getText().toString());
        intent.putExtra("userName", mEtPhone.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override
    public void onCountdownError(String errorMessage) {
        showToast(errorMessage);
        // The disposable is null when no code has been requested yet; only when it exists is there
        // a button state to restore.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            mTvGetVerifyCode.setText("获取验证码");
            mTvGetVerifyCode.setBackgroundResource(R.drawable.bg_text_view_usually);
            mTvGetVerifyCode.setEnabled(true);
        }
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

    @Override
    public void onDestroy() {
        // Disposing before super stops pending ticks from writing to the button after the activity
        // is gone.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }
}
