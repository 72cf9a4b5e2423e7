/*
 * Runs the login screen. A phone number and password are checked on the device, then handed to the
 * injected presenter, and QQ, WeChat and Sina login go through the UMeng share SDK. Taps arrive
 * through ButterKnife bindings. Third-party taps call getPlatformInfo, whose results come back
 * through onActivityResult to authListener, which maps the platform to a numeric id and calls
 * presenter.thirdPartyLogin. The presenter reports back through the MvpView methods, and leaving
 * by system back, title-bar back or successful login returns RESULT_OK with a fromLogin extra to
 * the caller.
 */
package com.spark.peak.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.spark.peak.AppComponent;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.fastlogin.FastLoginActivity;
import com.spark.peak.perfectinfo.PerfectInfoActivity;
import com.spark.peak.register.RegisterActivity;
import com.spark.peak.retrievepassword.RetrievePasswordActivity;
import com.spark.peak.utils.EncryptUtils;
import com.spark.peak.utils.PhoneUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements LoginContract.MvpView {

    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_fast_login)
    TextView mTvFastLogin;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.iv_clear_text)
    ImageView mIvClearText;
    @BindView(R.id.iv_password_show_or_hide)
    ImageView mIvPasswordShowOrHide;

    /**
     * Tracks which transformation the password field has; false means masked, so the first tap on
     * the eye icon reveals the text.
     */
    boolean passwordVisible = false;
    @BindView(R.id.tv_qq_login)
    TextView mTvQqLogin;
    @BindView(R.id.tv_wechat_login)
    TextView mTvWechatLogin;
    @BindView(R.id.tv_sina_login)
    TextView mTvSinaLogin;

    /**
     * Share SDK handle used by the three third-party buttons; it is assigned in initViews, so
     * those taps rely on initViews having run first.
     */
    private UMShareAPI shareAPI;

    /**
     * Filled in by the Dagger component in setupComponent; every phone login, third-party login
     * and registration-ID upload goes through it.
     */
    @Inject
    LoginPresenter presenter;

    @Override
    protected void setupComponent(AppComponent appComponent) {

        // Builds the login component with a module that receives this activity, then injects
        // presenter into this instance.
        DaggerLoginComponent.builder().appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {

        UMShareConfig config = new UMShareConfig();
        config.setSinaAuthType(1);
        UMShareAPI.get(this).setShareConfig(config);

        // The auth flag is set after the first setShareConfig call, and the same config is applied
        // again on shareAPI below, so the instance the login buttons use is given it.
        config.isNeedAuthOnGetUserInfo(true);
        shareAPI = UMShareAPI.get(mContext);
        shareAPI.setShareConfig(config);

        mTitleBarCenterTxt.setText(R.string.app_login);
        mTitleBarRightTxt.setText(R.string.app_register);
        mTitleBarRightTxt.setVisibility(View.VISIBLE);
        mTitleBarRight.setVisibility(View.VISIBLE);

        // Shows the clear icon only while the user-name field has text: typing one digit shows it,
        // and deleting that digit hides it again.
        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mIvClearText.setVisibility(View.VISIBLE);
                } else {
                    mIvClearText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick(R.id.iv_clear_text)
    public void clearText(View view) {
        // Setting empty text also reaches the watcher with length 0; the icon is additionally
        // hidden here directly.
        mEtUserName.setText("");
        view.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_password_show_or_hide)
    public void passwordShowOrHide(View view) {
        if (!passwordVisible) {
            mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ((ImageView) view).setImageResource(R.mipmap.icon_password_show);

        } else {
            mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ((ImageView) view).setImageResource(R.mipmap.icon_password_hide);
        }

        // Flipped after the branch, so the branch acts on the state from before this tap.
        passwordVisible = !passwordVisible;
        // Changing the transformation method can move the cursor; this puts it back after the last
        // character.
        mEtPassword.setSelection(mEtPassword.getText().length());
    }

    @Override
    @OnClick(R.id.title_bar_left)
    public void back() {
        // Reuses the launching intent, so the caller gets RESULT_OK with fromLogin even though no
        // login happened; onBackPressed does the same.
        Intent intent = getIntent();
        intent.putExtra("fromLogin", "fromLogin");
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.title_bar_right)
    public void register() {

        startActivity(new Intent(this, RegisterActivity.class));
        // Login is finished here, so leaving registration does not return to it; fast login and
        // password retrieval below leave this screen on the stack.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick(R.id.tv_login)
    public void login() {

        // The password is salted before it is hashed and sent
        String password = EncryptUtils.encrypt(mEtPassword.getText().toString() + "PASSWORD_SALT_PLACEHOLDER");
        // Checks run in order: empty phone, malformed phone, empty password. Each failure shows
        // one toast and stops, and only when all three pass does the presenter get the phone
        // number and the encrypted password.
        if (TextUtils.isEmpty(mEtUserName.getText().toString())) {

            showToast("手机号不能为空");
        } else {

            if (!PhoneUtils.isPhoneNumber(mEtUserName.getText().toString())) {

                showToast("请输入正确的手机号码");
            } else {

                if (TextUtils.isEmpty(mEtPassword.getText().toString())) {

                    showToast("密码不能为空");
                } else {

                    presenter.login(mEtUserName.getText().toString(), password);
                }
            }
        }
    }

    @OnClick(R.id.tv_fast_login)
    public void fastLogin() {

        startActivity(new Intent(this, FastLoginActivity.class));
    }

    @OnClick(R.id.tv_forget_password)
    public void forgetPassword() {

        startActivity(new Intent(this, RetrievePasswordActivity.class));
    }

    @OnClick(R.id.tv_qq_login)
    public void qqLogin() {

        // Each third-party button asks the SDK for that platform's user info, and the outcome
        // arrives at authListener.
        shareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
    }

    @OnClick(R.id.tv_wechat_login)
    public void wechatLogin() {

        shareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    @OnClick(R.id.tv_sina_login)
    public void sinaLogin() {

        shareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
    }

    /**
     * onStart shows a loading dialog, and each of the other three callbacks dismisses it before
     * doing anything else.
     */
    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("Login", "授权开始:" + platform);
            LoginActivity.this.showLoading("请稍等...");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LoginActivity.this.dismissLoading();
            LoginActivity.this.logUserInfo(data);
            // Stays 0 for any platform not in the switch; the three buttons only ever request QQ,
            // WEIXIN and SINA.
            int thirdId = 0;
            // A key missing from the SDK's map yields null, which is passed on to the presenter as
            // is.
            String userName = data.get("name");
            String uid = data.get("uid");
            String avatar = data.get("iconurl");
            // Platform to id: WEIXIN 1, QQ 2, SINA 3; for example, a WeChat login calls
            // thirdPartyLogin(1, avatar, userName, uid).
            switch (platform) {

                case QQ:
                    thirdId = 2;
                    break;

                case WEIXIN:
                    thirdId = 1;
                    break;

                case SINA:
                    thirdId = 3;
                    break;
            }

            LoginActivity.this.presenter.thirdPartyLogin(thirdId, avatar, userName, uid);
        }


        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable error) {
            LoginActivity.this.dismissLoading();
            LoginActivity.this.showToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LoginActivity.this.dismissLoading();
            LoginActivity.this.showToast("取消授权");
        }
    };

    /**
     * These four methods fulfil the MvpView contract by delegating to the BaseActivity loading and
     * toast helpers.
     */
    @Override
    public void showLoading(String message) {

        super.showLoading(message);
    }

    @Override
    public void hideLoading() {

        dismissLoading();
    }

    @Override
    public void showError(String error) {

        showToast(error);
    }

    @Override
    public void onLoginSuccess(String message) {

        // Hands this device's JPush registration ID to the presenter before the screen closes.
        String registrationID = JPushInterface.getRegistrationID(mContext);
        presenter.uploadRegistrationId(registrationID);

        showToast(message);
        Intent intent = getIntent();
        intent.putExtra("fromLogin", "fromLogin");
        setResult(RESULT_OK, intent);
        // Static application flags, set before finish so they already hold when the calling screen
        // resumes.
        PeakApplication.isLogin = true;
        PeakApplication.bookRefreshFlag = 1;
        finish();
    }

    @Override
    public void navigateToPerfectInfo(String thirdId) {

        // Opens PerfectInfoActivity with the id as a string extra; this screen stays open
        // underneath it.
        Intent intent = new Intent(this, PerfectInfoActivity.class);
        intent.putExtra("thirdId", thirdId);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {

        Intent intent = getIntent();
        intent.putExtra("fromLogin", "fromLogin");
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK, so the authorization started by getPlatformInfo
        // can complete and reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // Only the keys are logged; the values may hold access tokens
    private void logUserInfo(Map<String, String> data) {

        for (String s : data.keySet()) {
            Log.d("Login", s);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end use the same class name, so each visit recorded on resume is
        // closed on pause.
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
