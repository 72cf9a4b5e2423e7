/*
 * Runs the two recovery requests off the main thread and reports each reply back on it. Sending a
 * code shows no progress, and both server errors and network failures go to onCountdownError.
 * Checking a code is wrapped in showProgress and hideProgress, and its failures go to showError. A
 * successful check moves on to the reset screen.
 */
package com.spark.peak.retrievepassword;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Password recovery: sends the code to a registered phone and checks it. */
public class PerfectInfoPresenter {

    private final PerfectInfoContract.PerfectInfoView view;
    private final ApiService api;

    @Inject
    public PerfectInfoPresenter(PerfectInfoContract.PerfectInfoView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void getVerifyCode(String phone) {
        // The fixed purpose "reset" is sent with the phone. A successful reply's data goes to
        // onVerifyCodeSent unchanged.
        api.sendCode(phone, "reset")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.onCountdownError(bean.errmsg);
                    } else {
                        view.onVerifyCodeSent(bean.data);
                    }
                }, e -> view.onCountdownError("网络连接失败"));
    }

    public void checkVerifyCode(String phone, String code) {
        view.showProgress("正在验证...");
        api.checkCode(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideProgress();
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.navigateToResetPassword();
                    }
                }, e -> {
                    view.hideProgress();
                    view.showError("网络连接失败");
                });
    }
}
