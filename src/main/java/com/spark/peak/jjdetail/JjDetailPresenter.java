/*
 * Loads a question's details and its share link, and follows the question. All three go through
 * call, which runs on io and delivers on the main thread. call sends errcode 0 data to the given
 * consumer and anything else to showError. No loading message is shown or dismissed here.
 */
package com.spark.peak.jjdetail;

import com.spark.peak.bean.BaseBean;
import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class JjDetailPresenter {

    private final AskContract.AskView view;
    private final ApiService api;

    @Inject
    public JjDetailPresenter(AskContract.AskView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void loadDetails(String askId) {
        call(api.questionDetail(askId), view::onDetailsLoaded);
    }

    public void loadShareUrl(String id) {
        call(api.shareUrl(id), view::showShareDialog);
    }

    /** 同问. */
    public void follow(String id) {
        // The response's data is ignored, and only a zero errcode matters.
        call(api.follow(id), followed -> view.onFollowSuccess());
    }

    /** The question with its answer, loaded again (the answer comes whole, so any page is the same). */
    public void loadAnswerPage(String askId, int page) {
        loadDetails(askId);
    }

    /**
     * Generic over the payload type, so each endpoint's BaseBean<T> feeds a consumer of exactly
     * its data type.
     */
    private <T> void call(Observable<BaseBean<T>> request, Consumer<T> onData) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        onData.accept(bean.data);
                    }
                }, e -> view.showError("网络连接失败"));
    }
}
