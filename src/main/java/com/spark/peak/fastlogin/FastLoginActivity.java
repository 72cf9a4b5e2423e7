/*
 * Screen for logging in with a phone number and an SMS code. Tapping the code button asks the
 * injected presenter to send a code. It also runs a one-second RxJava countdown that disables the
 * button and shows the seconds left, then restores the button at the end. The login button passes
 * the phone and code to the presenter, which reports back through the view methods. On success the
 * screen sets application flags and closes. The countdown subscription is kept so onDestroy can
 * dispose of it.
 */
package com.spark.peak.fastlogin;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.spark.peak.AppComponent;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.login.LoginContract;
import com.spark.peak.login.LoginModule;
import com.spark.peak.login.LoginPresenter;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FastLoginActivity extends BaseActivity implements LoginContract.MvpView {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;

    @BindView(R.id.tv_get_verify_code)
    TextView mTvGetVerifyCode;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @Inject
    LoginPresenter presenter;
    /**
     * Length of the countdown in seconds, and also the first value shown.
     */
    private final long countdownSeconds = 60;
    private Disposable countdownDisposable;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the component with a LoginModule that wraps this activity as the view, then fills
        // the @Inject presenter field.
        DaggerActivityComponent.builder().appComponent(appComponent)
                .loginModule(new LoginModule(this)).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_login;
    }

    @Override
    protected void initViews() {
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBarCenterTxt.setText("短信快捷登录");
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_get_verify_code)
    public void getVerifyCode(final View view) {
        // The gray is set at once. The countdown below then emits 61 values: interval ticks 0 to
        // 60 pass through take(61) and map to 60 down to 0, so the text runs from 60s to 0s before
        // completion restores the button. doOnSubscribe disables the button on the tapping thread,
        // while observeOn moves the ticks from RxJava's timer thread to the main thread for view
        // updates.
        view.setBackgroundColor(Color.parseColor("#b4b4b4"));
        //开启计时器
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take((countdownSeconds + 1))
                .map(l -> toRemainingSeconds(l))
                .doOnSubscribe(d -> disableButton(view, d))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(it -> showCountdown(view, it))
                .doOnComplete(() -> resetVerifyButton(view))
                .subscribe();
        // Sent right after the countdown starts, using the phone text as typed.
        presenter.sendCode(mEtPhone.getText().toString());
    }

    @OnClick(R.id.tv_login)
    public void login() {
        presenter.codeLogin(mEtPhone.getText().toString(), mEtVerifyCode.getText().toString());
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    /** As a password login: the presenter has saved the user; the flag is set and the screen closes. */
    @Override
    public void onLoginSuccess(String message) {
        showToast(message);
        // These are static fields, so the values outlive this activity.
        PeakApplication.isLogin = true;
        PeakApplication.bookRefreshFlag = 1;
        finish();
    }

    /** Code login answers with a user, never a third-party account to complete. */
    @Override
    public void navigateToPerfectInfo(String thirdId) {
    }

    private Long toRemainingSeconds(Long it) throws Exception {
        // Tick 0 gives 60, and tick 60 gives 0.
        return (countdownSeconds - it);
    }

    private static void disableButton(View v, Disposable it) throws Exception {
        ((TextView) v).setEnabled(false);
        ((TextView) v).setBackgroundResource(R.drawable.bg_text_view_grayb4);
    }

    private static void showCountdown(View v, Long it) throws Exception {
        ((TextView) v).setText(it + "s");
    }

    /**
     * Runs on the main thread after the last tick, restoring the label, background and enabled
     * state.
     */
    static void resetVerifyButton(View v) throws Exception {
        ((TextView) v).setText("获取验证码");

        v.setBackgroundResource(R.drawable.bg_text_view_usually);
        v.setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the calls in onPause, which mark the start and end of the page for Umeng
        // analytics.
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
        // Null until the first code request. Disposing stops the ticks from touching views after
        // the activity is gone.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }
}
