/*
 * Fetches one page of a special type's items on the IO scheduler and delivers the result on the
 * main thread to the AudioResourceView.
 */
package com.spark.peak.listenspeak.special;

import com.spark.peak.data.remote.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of SpecialListActivity: one page of a special type's items.
 */
public class AudioResourcePresenter {

    private final SpecialListContract.AudioResourceView view;
    private final ApiService api;

    @Inject
    public AudioResourcePresenter(SpecialListContract.AudioResourceView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /**
     * The caller builds the request's query values in options, and they go to the api unchanged.
     */
    public void loadSpecialList(Map<String, String> options) {
        api.specialList(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Loading is hidden first on both the reply path and the failure path, so the
                    // indicator never outlives the request.
                    view.hideLoading();
                    // A non-zero errcode is a server refusal. Its errmsg is shown and no list is
                    // delivered.
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.onListLoaded(bean.data);
                    }
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }
}
