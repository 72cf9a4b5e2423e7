/*
 * Fetches the grade and tag filters for the ask tab from the server, on the IO scheduler with
 * results on the main thread.
 */
package com.spark.peak.ask;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AskPresenter {

    private final AskContract.View2 view;
    private final ApiService api;

    @Inject
    public AskPresenter(AskContract.View2 view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /** The grades and tags the question lists can be filtered by. */
    public void loadGradeTags() {
        // Shows no message before the request; the view only learns when it ends.
        api.gradeTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // onLoadComplete comes first on every outcome, so the view leaves its loading
                    // state before any error or data.
                    view.onLoadComplete();
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.showGradeTags(bean.data);
                    }
                }, e -> {
                    view.onLoadComplete();
                    view.showError("网络连接失败");
                });
    }
}
