/*
 * Fetches a book's chapter tree for entering wrong questions and passes it to the view, on an io
 * thread with main-thread delivery.
 */
package com.spark.peak.continueinput;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ContinueInputPresenter {

    private final ContinueInputContract.View view;
    private final ApiService api;

    @Inject
    public ContinueInputPresenter(ContinueInputContract.View view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /** The book's chapters and sections, with the user's wrong-question counts. */
    public void getBookDirs(String bookId) {
        api.wrongDirs(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // hideLoading comes before the branch, so the indicator is removed on success,
                    // on an API error and on a network failure (below).
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.showDirs(bean.data);
                    }
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }
}
