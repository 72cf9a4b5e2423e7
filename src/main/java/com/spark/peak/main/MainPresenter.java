/*
 * Asks the server for the newest app version and hands it to the view on the main thread. It also
 * passes a download address straight to the view for sharing.
 */
package com.spark.peak.main;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter {

    private final MainContract.View view;
    private final ApiService api;

    @Inject
    public MainPresenter(MainContract.View view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /** The newest version the server has for the platform (1: Android). */
    public void requestData(int platform) {
        api.version(platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        // A non-zero errcode shows errmsg instead, and showVersionUpdate is never
                        // called for that reply.
                        view.showError(bean.errmsg);
                    } else {
                        view.showVersionUpdate(bean.data);
                    }
                }, e -> view.showError("网络连接失败"));
    }

    /**
     * No request is made here. The url goes unchanged to shareApp.
     */
    public void downloadApk(String url) {
        view.shareApp(url);
    }
}
