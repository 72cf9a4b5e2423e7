/*
 * Runs sign-up in order: request a code, register, load the grades, then set the chosen grade.
 * Both register and selectGrade save the returned user through LoginPresenter. A successful
 * register asks the view to load grades instead of finishing, and only selectGrade ends with
 * onRegisterSuccess. Every request runs on the io scheduler and reports on the main thread.
 */
package com.spark.peak.register;

import com.spark.peak.data.remote.api.ApiService;
import com.spark.peak.login.LoginPresenter;
import com.spark.peak.utils.EncryptUtils;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter {

    private final RegisterContract.RegisterView view;
    private final ApiService api;

    @Inject
    public RegisterPresenter(RegisterContract.RegisterView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void sendVerifyCode(String phone) {
        // Requests a code for the purpose "register". On success, bean.data, a string, is passed
        // to onCodeSent.
        api.sendCode(phone, "register")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showCodeError(bean.errmsg);
                    } else {
                        view.onCodeSent(bean.data);
                    }
                }, e -> view.showCodeError("网络连接失败"));
    }

    /** The password goes out hashed as login sends it. */
    public void register(Map<String, String> fields) {
        // This changes the caller's map: the plain password plus PASSWORD_SALT is replaced by its
        // EncryptUtils result before sending. Passing the same map again would hash the
        // already-hashed value, and a missing password becomes the text "null" plus the salt.
        fields.put("password", EncryptUtils.encrypt(fields.get("password") + EncryptUtils.PASSWORD_SALT));
        api.register(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showToast(bean.errmsg);
                    } else {
                        // The new user is stored before the grade step begins.
                        LoginPresenter.saveUser(bean.data);
                        view.loadGradeList();
                    }
                }, e -> view.showToast("网络连接失败"));
    }

    public void loadGrades() {
        api.grades()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showToast(bean.errmsg);
                    } else {
                        view.showGrades(bean.data);
                    }
                }, e -> view.showToast("网络连接失败"));
    }

    public void selectGrade(String gradeId) {
        api.setGrade(gradeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showToast(bean.errmsg);
                    } else {
                        // The user returned after the grade is set replaces the saved one before
                        // onRegisterSuccess is called.
                        LoginPresenter.saveUser(bean.data);
                        view.onRegisterSuccess();
                    }
                }, e -> view.showToast("网络连接失败"));
    }
}
