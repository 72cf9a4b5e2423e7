/*
 * Refreshes the profile area. When signed out, the view redraws at once. When signed in, the user
 * is fetched and saved through LoginPresenter.saveUser, and then the view redraws.
 */
package com.spark.peak.myzone;

import com.spark.peak.PeakApplication;
import com.spark.peak.data.remote.api.ApiService;
import com.spark.peak.login.LoginPresenter;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyZonePresenter {

    private final MyZoneContract.View view;
    private final ApiService api;

    @Inject
    public MyZonePresenter(MyZoneContract.View view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /** A signed-in user's profile is fetched and stored first; the view then shows what is stored. */
    public void loadUserInfo() {
        if (!PeakApplication.isLogin) {
            view.refreshUserInfo();
            return;
        }
        api.userInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        LoginPresenter.saveUser(bean.data);
                    }
                    // refreshUserInfo runs after an error as well as after a save, and the network
                    // failure handler skips the error message. In every path the view therefore
                    // redraws from whatever user is already stored.
                    view.refreshUserInfo();
                }, e -> view.refreshUserInfo());
    }
}
