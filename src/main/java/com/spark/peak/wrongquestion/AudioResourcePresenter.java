/*
 * Fetches wrong-question statistics on the io thread and reports to the view on the main thread.
 * hideLoading runs first in both outcomes, then either the list or an error message follows.
 */
package com.spark.peak.wrongquestion;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The wrong-question book's presenter: the user's wrong questions counted by kind. */
public class AudioResourcePresenter {

    private final FeedBackModule.AudioResourceView view;
    private final ApiService api;

    @Inject
    public AudioResourcePresenter(FeedBackModule.AudioResourceView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void loadStatistics() {
        api.wrongStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    // A non-zero errcode is a server-side failure whose errmsg is shown; only
                    // errcode 0 passes data on.
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.showWrongQuestions(bean.data);
                    }
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }
}
