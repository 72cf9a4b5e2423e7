/*
 * Fetches the region list and, for a chosen region code and study period, the listening and
 * speaking data. Both requests run on io, come back on the main thread, and take errcode 0 as
 * success. Only the data request shows a loading message, and it hides that message on every
 * outcome. The region request reports errors without touching the progress.
 */
package com.spark.peak.listenspeak;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ListenSpeakPresenter {

    private final ListenSpeakContract.ListenSpeakView view;
    private final ApiService api;

    @Inject
    public ListenSpeakPresenter(ListenSpeakContract.ListenSpeakView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void getRegionList() {
        // Failures here also go to onLoadError, so the view handles a failed region load the same
        // way as a failed data load.
        api.listenSpeakRegions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.onLoadError(bean.errmsg);
                    } else {
                        view.onRegionsLoaded(bean.data);
                    }
                }, e -> view.onLoadError("网络连接失败"));
    }

    public void getListenSpeakData(String regionCode, int studyPeriod) {
        view.showMessage("正在加载...");
        api.listenSpeakData(regionCode, studyPeriod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideProgress();
                    if (bean.errcode != 0) {
                        view.onLoadError(bean.errmsg);
                    } else {
                        view.onDataLoaded(bean.data);
                    }
                }, e -> {
                    view.hideProgress();
                    view.onLoadError("网络连接失败");
                });
    }
}
