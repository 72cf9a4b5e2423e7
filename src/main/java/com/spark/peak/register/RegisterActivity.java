/*
 * Drives the sign-up screen: it caps the nickname length while it is typed, checks phone,
 * nickname, password and code when register is tapped, and hands the fields to the injected
 * presenter. Tapping the code button starts a 60-second countdown on that button and asks the
 * presenter to send a code. The presenter answers through the view callbacks: an error cancels the
 * countdown, and success closes the screen. The countdown subscription is kept in a field so that
 * showCodeError and onDestroy can dispose of it.
 */
package com.spark.peak.register;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.spark.peak.login.LoginActivity;
import com.spark.peak.utils.PhoneUtils;
import com.spark.peak.widget.Grade.GradeDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class RegisterActivity extends BaseActivity implements RegisterContract.RegisterView {

    @Inject
    RegisterPresenter presenter;

    @BindView(R.id.et_nickname)
    EditText mEtNickname;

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

    @BindView(R.id.tv_register)
    TextView mTvRegister;

    private GradeDialog gradeDialog;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the Dagger graph with a module bound to this view and fills the @Inject presenter
        // field that every click handler relies on.
        DaggerRegisterComponent.builder().appComponent(appComponent)
            .registerModule(new RegisterModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarCenterTxt.setText(R.string.app_register);
        mTitleBarRightTxt.setText(R.string.app_login);
        mTitleBarRightTxt.setVisibility(View.VISIBLE);
        mTitleBar.setVisibility(View.VISIBLE);

        mEtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence)) {
                    try {
                        // 昵称按GBK编码最多12字节，超出时截断到本次输入的起始位置
                        if (charSequence.toString().getBytes("GBK").length > 12) {
                            // i is the start of the edit, so the text is cut back to what came
                            // before it. For example, with 12 ASCII letters, typing a 13th at the
                            // end gives 13 GBK bytes and start 12, which restores the first 12.
                            // setText fires this watcher again on the shorter text.
                            mEtNickname.setText(charSequence.toString().substring(0, i));
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick(R.id.title_bar_left)
    @Override
    public void back() {
        finish();
    }

    @OnClick(R.id.title_bar_right)
    public void login() {
        // Finishing after starting login takes this screen off the stack.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @OnClick(R.id.tv_get_verify_code)
    public void getVerifyCode(View view) {
        // Only a non-empty number that PhoneUtils accepts starts the countdown and the request.
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            showToast("请输入手机号");
        } else if (!PhoneUtils.isPhoneNumber(mEtPhone.getText().toString())) {
            showToast("请输入正确的手机号码");
        } else {
            view.setBackgroundColor(Color.parseColor("#b4b4b4"));
            // Emits 0, 1, 2… once a second, starting at once. take(61) with 60 - count shows 60s
            // down to 0s and then completes. The ticks arrive on a background scheduler, so
            // observeOn moves the label updates and the completion reset to the main thread.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(count -> countDownSeconds - count)
                .doOnSubscribe(disposable -> {
                    // Runs at subscribe time: it stores the handle for later disposal and disables
                    // the button so no second countdown can start.
                    this.countdownDisposable = disposable;
                    view.setEnabled(false);
                    view.setBackgroundResource(R.drawable.bg_text_view_grayb4);
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(second -> ((TextView) view).setText(second + "s"))
                .doOnComplete(() -> {
                    ((TextView) view).setText("获取验证码");
                    view.setBackgroundResource(R.drawable.bg_text_view_usually);
                    view.setEnabled(true);
                }).subscribe();
            // The request goes out right after the countdown starts; a failure reported through
            // showCodeError cancels the countdown.
            presenter.sendVerifyCode(mEtPhone.getText().toString());
        }
    }

    /**
     * Handle of the latest countdown; it stays null until the code button is first tapped.
     */
    Disposable countdownDisposable;

    private final long countDownSeconds = 60;

    /**
     * 注册
     */
    @OnClick(R.id.tv_register)
    public void register() {
        String phone = mEtPhone.getText().toString();
        String nickname = mEtNickname.getText().toString();
        String password = mEtPassword.getText().toString();
        String verifyCode = mEtVerifyCode.getText().toString();

        // Checks stop at the first failure and show a single toast, in this order: phone, phone
        // format, blank nickname, nickname bytes, password, password length, code.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (!PhoneUtils.isPhoneNumber(mEtPhone.getText().toString())) {
            showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(nickname.trim())) {
            showToast("请输入昵称");
        } else {
            // If GB2312 is unsupported the array stays empty, length 0, so the byte check passes.
            byte[] nicknameByte = new byte[0];
            try {
                nicknameByte = nickname.getBytes("GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // 12 bytes holds 6 two-byte Chinese characters or 12 ASCII ones.
            if (nicknameByte.length > 12) {
                showToast("请输入中文最多6位字符，英文最多12位字符的昵称");
            } else if (TextUtils.isEmpty(password)) {
                showToast("请输入密码");
            } else if (password.length() < 6) {
                showToast("请输入至少六位登录密码");
            } else if (TextUtils.isEmpty(verifyCode)) {
                showToast("请输入验证码");
            } else {
                // The nickname is sent untrimmed and the phone goes in as username; the trimmed
                // test above only rejects all-blank names.
                Map<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("nick", mEtNickname.getText().toString());
                stringStringHashMap.put("username", mEtPhone.getText().toString());
                stringStringHashMap.put("password", password);
                stringStringHashMap.put("verifyCode", mEtVerifyCode.getText().toString());
                presenter.register(stringStringHashMap);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void showProgress() {
        showLoading("");
    }

    @Override
    public void showCodeError(String msg) {
        // After dispose the completion step never runs, so the button is reset here by hand to
        // allow an immediate retry.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        mTvGetVerifyCode.setText("获取验证码");
        mTvGetVerifyCode.setBackgroundResource(R.drawable.bg_text_view_usually);
        mTvGetVerifyCode.setEnabled(true);
        showToast(msg);
    }

    @Override
    public void onCodeSent(String msg) {
        showToast("验证码已发送，请注意查看");
    }

    @Override
    public void loadGradeList() {
        presenter.loadGrades();
    }

    @Override
    public void showGrades(List<GradesBean> list) {
        // Created once and reused; its callback passes the chosen grade to onGradeSelected.
        if (gradeDialog == null) {
            gradeDialog = new GradeDialog(this, grades -> {
                onGradeSelected(grades);
            });
        }
        gradeDialog.show();
        gradeDialog.setData(list);
    }

    private void onGradeSelected(GradesBean.Grades grades) {
        presenter.selectGrade(grades.getId());
        gradeDialog.dismiss();
    }

    @Override
    public void onRegisterSuccess() {
        // Sets the application-wide refresh flag to 1 before closing.
        PeakApplication.bookRefreshFlag = 1;
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page and session tracking, paired with the end and pause calls in onPause.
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
        // Stops the countdown so its callbacks no longer touch this activity's views after
        // destruction.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }
}
