/*
 * Loads a simulated paper's items and hands in the answers. Each request runs on the IO scheduler
 * and its reply is handled on the main thread. A zero errcode passes the data to the view, either
 * as items or as a report. Any other errcode shows the server's errmsg, and a transport failure
 * shows a network-failure text.
 */
package com.spark.peak.listenspeak.specialtraining;

import com.spark.peak.data.remote.api.ApiService;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of SpecialTrainingActivity: a simulated paper's items, and the hand-in, which the server
 * marks into the report.
 */
public class SpecialTrainingPresenter {

    private final SpecialTrainingContract.MvpView view;
    private final ApiService api;

    @Inject
    public SpecialTrainingPresenter(SpecialTrainingContract.MvpView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /**
     * Only the items or an error message reach the view here. This path makes no hideLoading call.
     */
    public void loadPaper(String paperId) {
        api.paper(paperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.onPaperLoaded(bean.data);
                    }
                }, e -> view.showError("网络连接失败"));
    }

    /** Values the screen does not have (cityId on a paper, paperId on a special) are left out. */
    public void submitAnswers(Map<String, String> map) {
        // Removes every entry whose value is null from the caller's own map, not from a copy. For
        // example, {paperId=p1, cityId=null} is sent as {paperId=p1}, and the caller's map is left
        // holding only paperId.
        map.values().removeAll(Collections.singleton(null));
        api.submitAnswers(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Loading is hidden before either outcome, so the indicator ends on a report,
                    // a refusal or a failure.
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.showReport(bean.data);
                    }
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }
}
