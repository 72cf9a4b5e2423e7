/*
 * Sends the feedback text to the server on io and reports the result on the main thread. A loading
 * message goes up first, and hideLoading runs before any outcome. errcode 0 leads to
 * onFeedbackSuccess, any other code to showError with the server's message, and a failed request
 * to a fixed network-error text.
 */
package com.spark.peak.feedback;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedBackPresenter {

    private final FeedBackContract.View view;
    private final ApiService api;

    @Inject
    public FeedBackPresenter(FeedBackContract.View view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void submitFeedback(String content) {
        view.showLoading("正在提交...");
        api.submitFeedback(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                        return;
                    }
                    view.onFeedbackSuccess();
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }
}
