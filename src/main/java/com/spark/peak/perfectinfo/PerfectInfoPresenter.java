/*
 * Runs the network steps of binding a phone: send a code, check it, then bind. Each request runs
 * on the io scheduler and reports back on the main thread. A nonzero errcode sends the server's
 * errmsg to the view, and a thrown error sends a fixed network-failure text. When the bind
 * succeeds, the returned user is saved before the view is told.
 */
package com.spark.peak.perfectinfo;

import com.spark.peak.data.remote.api.ApiService;
import com.spark.peak.login.LoginPresenter;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Binds a phone to a third-party sign-in: to the phone's account, or on to a new one (SetPasswordActivity). */
public class PerfectInfoPresenter {

    private final AudioResourcePresenter.PerfectInfoView view;
    private final ApiService api;

    @Inject
    public PerfectInfoPresenter(AudioResourcePresenter.PerfectInfoView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void sendVerifyCode(String thirdId, String phone) {
        // Requests a code for the purpose "bind". On success the view gets back the same phone
        // number it passed in. Both failure paths go to onCountdownError.
        api.sendCode(phone, "bind")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.onCountdownError(bean.errmsg);
                    } else {
                        view.onCodeSent(phone);
                    }
                }, e -> view.onCountdownError("网络连接失败"));
    }

    /** An existing account (mobileExist) is bound as it is; a new phone needs a password first. */
    public void checkVerifyCode(String phone, String code) {
        // The loading dialog is shown before the request starts. Both outcome branches dismiss it
        // before doing anything else, so it is taken down on success and on failure alike.
        view.showMessageDialog("正在验证...");
        api.checkCode(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.dismissLoading();
                    if (bean.errcode != 0) {
                        view.showToast(bean.errmsg);
                    } else {
                        // On errcode 0, bean.data.mobileExist is passed unchanged as the view's
                        // usePasswordOnly flag.
                        view.onVerifyCodeChecked(bean.data.mobileExist);
                    }
                }, e -> {
                    view.dismissLoading();
                    view.showToast("网络连接失败");
                });
    }

    public void bindPhone(String thirdId, String phone, String code, String password) {
        // All four values are sent together in one request, including the password for the
        // new-account path.
        api.bindPhone(thirdId, phone, code, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showToast(bean.errmsg);
                    } else {
                        // The returned user is stored through LoginPresenter before onBindSuccess,
                        // so the user is saved by the time the view reacts.
                        LoginPresenter.saveUser(bean.data);
                        view.onBindSuccess();
                    }
                }, e -> view.showToast("网络连接失败"));
    }
}
