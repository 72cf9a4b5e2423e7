/*
 * Requests one page of wrong questions of a kind on the io thread and reports to the view on the
 * main thread. hideLoading runs first in both outcomes, then the page or an error follows.
 */
package com.spark.peak.wrongquestionlist;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The presenter of the wrong-question list and detail screens: one page of the user's wrong questions of a kind. */
public class ActivityModule {

    private final ListenerFactory.WrongDetailView view;
    private final ApiService api;

    @Inject
    public ActivityModule(ListenerFactory.WrongDetailView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /**
     * special and page are sent to the server as given, so page numbering follows the server.
     */
    public void loadWrongQuestionList(String special, int page) {
        api.wrongList(special, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    // Any errcode other than 0 shows the server's errmsg; a transport or parse
                    // failure below shows a fixed message instead.
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.showQuestionList(bean.data);
                    }
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }
}
