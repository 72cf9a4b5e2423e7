/*
 * Signs the user in by password, SMS code or a third-party account, and on success stores the user
 * through saveUser before telling the view. Password and code login share signIn, which shows a
 * loading message, runs the call on the IO scheduler and handles the reply on the main thread.
 * Third-party login either stores the returned user or, when the server returns none, sends the
 * screen on to complete the profile with the returned id. A server refusal shows its errmsg, and
 * any other failure shows a network-failure text.
 */
package com.spark.peak.login;

import com.blankj.utilcode.utils.SPUtils;
import com.spark.peak.PeakApplication;
import com.spark.peak.bean.BaseBean;
import com.spark.peak.bean.UserBean;
import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter {

    private final LoginContract.MvpView view;
    private final ApiService api;

    @Inject
    public LoginPresenter(LoginContract.MvpView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /** Keeps the signed-in user in prefs "user" under the keys the screens read, and marks the app logged in. */
    public static void saveUser(UserBean user) {
        // Every key is written on each save, so a new login replaces all of the previous user's
        // values.
        SPUtils prefs = new SPUtils("user");
        prefs.putString("id", user.id);
        prefs.putString("username", user.username);
        prefs.putString("mobile", user.mobile);
        prefs.putString("nickname", user.nickname);
        prefs.putString("headImgUrl", user.headImgUrl);
        prefs.putInt("grade", user.grade);
        prefs.putString("gradeDesc", user.gradeDesc);
        prefs.putInt("studyPeriod", user.studyPeriod);
        prefs.putInt("level", user.level);
        // The flag is set only after all prefs are written, so code that checks isLogin finds the
        // user already stored.
        PeakApplication.isLogin = true;
    }

    public void login(String username, String password) {
        signIn(api.login(username, password));
    }

    /** SMS fast login: the phone and the code it was sent. */
    public void codeLogin(String mobile, String code) {
        signIn(api.codeLogin(mobile, code));
    }

    /** Asks the server to text a fast-login code; its answer, sent or refused, is shown. */
    public void sendCode(String mobile) {
        api.sendCode(mobile, "login")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> view.showError(bean.errcode != 0 ? bean.errmsg : bean.data),
                        e -> view.showError("网络连接失败"));
    }

    private void signIn(Observable<BaseBean<UserBean>> call) {
        view.showLoading("正在登录...");
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                        // Returning here keeps a refused login from saving a user or reporting
                        // success.
                        return;
                    }
                    saveUser(bean.data);
                    view.onLoginSuccess("登录成功");
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }

    public void thirdPartyLogin(int thirdParty, String iconUrl, String name, String uid) {
        // The api takes uid before name and icon, which differs from this method's own parameter
        // order, so the arguments are reordered here.
        api.thirdPartyLogin(thirdParty, uid, name, iconUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else if (bean.data.user == null) {
                        view.navigateToPerfectInfo(bean.data.id);
                    } else {
                        saveUser(bean.data.user);
                        view.onLoginSuccess("登录成功");
                    }
                }, e -> view.showError("网络连接失败"));
    }

    public void uploadRegistrationId(String registrationId) {
        // Runs on the IO scheduler with empty handlers and no observeOn. Neither the reply nor a
        // failure reaches the view.
        api.uploadRegistrationId(registrationId)
                .subscribeOn(Schedulers.io())
                .subscribe(bean -> { }, e -> { });
    }
}
