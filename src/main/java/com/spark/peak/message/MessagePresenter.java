/*
 * Fetches the message list and a single message, and routes each outcome to the injected view.
 * Both methods put up the loading text, run the call on the IO scheduler and return to the main
 * thread. They then hide loading and either show the server's errmsg when errcode is nonzero or
 * pass the data on.
 */
package com.spark.peak.message;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessagePresenter {

    private final FeedBackModule.AudioResourceView view;
    private final ApiService api;

    @Inject
    public MessagePresenter(FeedBackModule.AudioResourceView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /**
     * pageNum goes through as an int and pageSize as a String; both reach api.messages unchanged.
     */
    public void getMessageList(int pageNum, String pageSize) {
        view.showMessage("正在加载...");
        api.messages(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                        return;
                    }
                    view.showMessages(bean.data);
                }, e -> {
                    // A transport failure gets a fixed message instead of errmsg, because no
                    // response body exists to read one from.
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }

    public void getMessageDetail(String id) {
        view.showMessage("正在加载...");
        api.message(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                        return;
                    }
                    view.showDetail(bean.data);
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }
}
