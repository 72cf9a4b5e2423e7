/*
 * Fetches one book's detail on the IO scheduler and delivers it on the main thread to the
 * TabCheckListener. On a refusal it shows the server's errmsg, and on a failure a fixed network
 * message.
 */
package com.spark.peak.mybook.detail;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BookDetailPresenter {

    private final BookDetailContract.TabCheckListener view;
    private final ApiService api;

    @Inject
    public BookDetailPresenter(BookDetailContract.TabCheckListener view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /**
     * Shows no loading text and never calls dismissLoading, so any loading indicator is the
     * caller's to manage.
     */
    public void loadBookDetail(String bookId) {
        api.bookDetail(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode == 0) {
                        view.onBookLoaded(bean.data);
                    } else {
                        view.showError(bean.errmsg);
                    }
                }, e -> view.showError("网络连接失败"));
    }
}
