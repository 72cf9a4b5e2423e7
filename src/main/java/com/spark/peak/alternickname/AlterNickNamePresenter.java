/*
 * Sends a new nickname to the server, showing a submitting message until the answer or a failure
 * arrives.
 */
package com.spark.peak.alternickname;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AlterNickNamePresenter {

    private final AlterNickNameContract.View2 view;
    private final ApiService api;

    @Inject
    public AlterNickNamePresenter(AlterNickNameContract.View2 view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void modifyNickName(String nickname) {
        view.showLoading("正在提交...");
        api.modifyNickName(nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    // A nonzero errcode shows the server's errmsg and returns before success is
                    // reported; the response data is never read.
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                        return;
                    }
                    view.showModifySuccess();
                }, e -> {
                    view.hideLoading();
                    // Any error from the call, network or otherwise, gets the same
                    // connection-failed text.
                    view.showError("网络连接失败");
                });
    }
}
