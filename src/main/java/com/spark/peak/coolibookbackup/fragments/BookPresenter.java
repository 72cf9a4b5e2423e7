package com.spark.peak.coolibookbackup.fragments;

import com.spark.peak.bean.BaseBean;
import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** A book's pages: its companion tests (with which are handed in) and its directories. */
public class BookPresenter {

    private final ListContract.ResourceActionListener view;
    private final ApiService api;

    @Inject
    public BookPresenter(ListContract.ResourceActionListener view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /** The tests, each marked handed in or not, to onListReceived. */
    public void getRelateList(String bookId) {
        load(api.bookRelates(bookId), view::onListReceived);
    }

    /** The tests, to onDataReceived. */
    public void getPatchTests(String bookId) {
        load(api.patchTests(bookId), view::onDataReceived);
    }

    /** The chapters and their sections, to onDataReceived. */
    public void getBookDirs(String bookId) {
        load(api.wrongDirs(bookId), view::onDataReceived);
    }

    private <T> void load(Observable<BaseBean<T>> call, Consumer<T> onData) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode == 0) {
                        onData.accept(bean.data);
                    } else {
                        view.showError(bean.errmsg);
                    }
                }, e -> view.showError("网络连接失败"));
    }
}
