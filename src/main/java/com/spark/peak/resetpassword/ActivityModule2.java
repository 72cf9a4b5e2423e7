/*
 * Sends the password-screen requests on the IO scheduler and delivers each reply to the injected
 * MvpView on the main thread. In each reply bean, errcode 0 means success; any other value shows
 * errmsg, and a transport error shows a fixed network-failure text. The two account calls show a
 * wait message first, hide loading on either outcome and call onResetSuccess when they succeed.
 * Loading and setting a grade show nothing while the request is in flight.
 */
package com.spark.peak.resetpassword;

import com.spark.peak.data.remote.api.ApiService;
import com.spark.peak.login.LoginPresenter;
import com.spark.peak.utils.EncryptUtils;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of ResetPasswordActivity (new password after a checked code) and SetPasswordActivity
 * (new account for a third-party sign-in, then its grade). Passwords go out hashed as login sends them.
 */
public class ActivityModule2 {

    private final ResetPasswordContract.MvpView view;
    private final ApiService api;

    @Inject
    public ActivityModule2(ResetPasswordContract.MvpView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void resetPassword(String userName, String password, String verifyCode) {
        view.showMessage("请稍候...");
        // The password has PASSWORD_SALT appended and is then hashed, so only the digest is sent.
        api.resetPassword(userName, EncryptUtils.encrypt(password + EncryptUtils.PASSWORD_SALT), verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.onResetSuccess();
                    }
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }

    public void bindAccount(String thirdId, String userName, String verifyCode, String password) {
        view.showMessage("请稍候...");
        // The argument order differs from resetPassword: here the verify code comes before the
        // hashed password.
        api.bindPhone(thirdId, userName, verifyCode, EncryptUtils.encrypt(password + EncryptUtils.PASSWORD_SALT))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        // The user is saved before the view is told, so anything the view does on
                        // success already sees the stored user.
                        LoginPresenter.saveUser(bean.data);
                        view.onResetSuccess();
                    }
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }

    public void loadGrades() {
        api.grades()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        // bean.data is passed on as it is, so an empty list still reaches
                        // showGrades.
                        view.showGrades(bean.data);
                    }
                }, e -> view.showError("网络连接失败"));
    }

    public void setGrade(String gradeId) {
        api.setGrade(gradeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        // The setGrade reply also carries user data, and it is stored again so the
                        // saved user reflects the new grade.
                        LoginPresenter.saveUser(bean.data);
                        view.onGradeSuccess();
                    }
                }, e -> view.showError("网络连接失败"));
    }
}
