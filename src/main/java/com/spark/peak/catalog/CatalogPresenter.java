/*
 * Loads a book's directory tree one level at a time, and the questions of one directory, through
 * ApiService. Each answer goes to CatalogContract.View on the main thread. Both calls follow the
 * same path: the request runs on an IO thread, and a non-zero errcode becomes showError with the
 * server's errmsg. An errcode of 0 passes bean.data on, and a failed request shows a fixed network
 * message.
 */
package com.spark.peak.catalog;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CatalogPresenter {

    private final CatalogContract.View view;
    private final ApiService api;

    @Inject
    public CatalogPresenter(CatalogContract.View view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /** parentDirId "" loads the book's chapters, a chapter's id its sections. */
    public void loadDirs(String bookId, String parentDirId) {
        api.bookDirs(bookId, parentDirId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.showDirs(bean.data);
                    }
                }, e -> view.showError("网络连接失败"));
    }

    /**
     * The directory's questions arrive through showQuestions, following the same errcode rules as
     * loadDirs.
     */
    public void loadQuestions(String dirId) {
        api.dirQuestions(dirId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.showQuestions(bean.data);
                    }
                }, e -> view.showError("网络连接失败"));
    }
}
