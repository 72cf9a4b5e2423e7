/*
 * Drives the profile screen's server calls: fetch the user, list and set grades, change the head
 * image, and log out. Every call runs on the IO scheduler and reports on the main thread, and none
 * of them shows or hides loading here. A nonzero errcode shows errmsg and stops. Fetching the user
 * and setting a grade both store the returned user through LoginPresenter.saveUser before asking
 * the view to refresh, so the view reads the stored copy.
 */
package com.spark.peak.myinfo;

import com.spark.peak.data.remote.api.ApiService;
import com.spark.peak.login.LoginPresenter;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyInfoPresenter {

    private final MyInfoContract.MyInfoView view;
    private final ApiService api;

    @Inject
    public MyInfoPresenter(MyInfoContract.MyInfoView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /** The user from the server, kept in prefs "user", then shown. */
    public void getUserInfo() {
        api.userInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                        return;
                    }
                    LoginPresenter.saveUser(bean.data);
                    view.refreshUserInfo();
                }, e -> view.showError("网络连接失败"));
    }

    public void getGrades() {
        api.grades()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                        return;
                    }
                    view.showGradeDialog(bean.data);
                }, e -> view.showError("网络连接失败"));
    }

    public void updateGrade(String gradeId) {
        api.setGrade(gradeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                        return;
                    }
                    // The response data is saved as the user, as in getUserInfo, so the stored
                    // user matches the server's before refreshGrade runs.
                    LoginPresenter.saveUser(bean.data);
                    view.refreshGrade();
                }, e -> view.showError("网络连接失败"));
    }

    public void updateHeadImage(String headUrl) {
        api.updateHeadImage(headUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                        return;
                    }
                    // Nothing is saved here; the view is only told to refresh the head.
                    view.refreshHead();
                }, e -> view.showError("网络连接失败"));
    }

    /** Tells the server while the session is still sent, then clears it here whatever the answer. */
    public void logout() {
        api.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> signOut(), e -> signOut());
    }

    /**
     * Both the success and the error path of logout end here, so local sign-out happens even when
     * the server is unreachable. User data is cleared before navigating to login.
     */
    private void signOut() {
        view.clearUserData();
        view.navigateToLogin();
    }
}
