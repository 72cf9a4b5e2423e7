/*
 * Loads the user's books, the banners and a book's details, and binds a scanned book, each on an
 * io thread with main-thread delivery. loadBooks always answers, with null on failure. Banners and
 * book details are passed on only on success, and their failures are dropped silently. bindBook
 * shows a loading message and hides it in every outcome.
 */
package com.spark.peak.coolibookbackup;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BookPresenter {

    private final BookContract2.BookView view;
    private final ApiService api;

    @Inject
    public BookPresenter(BookContract2.BookView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /** The user's books; none when signed out or unreachable. */
    public void loadBooks() {
        api.myBooks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> view.onBooksLoaded(bean.errcode == 0 ? bean.data : null), e -> view.onBooksLoaded(null));
    }

    public void loadBanners() {
        api.banners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode == 0) {
                        view.onBannersLoaded(bean.data);
                    }
                }, e -> { });
    }

    public void loadBookInfo(String bookId) {
        api.bookDetail(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode == 0) {
                        view.showBookInfo(bean.data);
                    }
                }, e -> { });
    }

    /** bookId: the code the scan read. */
    public void bindBook(String bookId) {
        view.showMessage("正在添加图书...");
        api.bindBook(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    if (bean.errcode == 0) {
                        // Carries no data; the view learns only that the bind succeeded.
                        view.onBookBindRequested();
                    } else {
                        view.onBindFailed(bean.errmsg);
                    }
                }, e -> {
                    view.hideLoading();
                    // A network failure reaches the view as a fixed message through onBindFailed
                    // as well.
                    view.onBindFailed("网络连接失败");
                });
    }
}
