/*
 * Fetches a book's details, its tests and its patch tests. Each request goes through the shared
 * load helper, which routes the data to the matching view callback.
 */
package com.spark.peak.continuedo;

import com.spark.peak.bean.BaseBean;
import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ContinueDoPresenter {

    private final ContinueDoContract.ContinueDoView view;
    private final ApiService api;

    @Inject
    public ContinueDoPresenter(ContinueDoContract.ContinueDoView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void getBookDetail(String bookId) {
        load(api.bookDetail(bookId), view::onBookLoaded);
    }

    /** The book's tests, each marked handed in or not. */
    public void getBookRelates(String bookId) {
        load(api.bookRelates(bookId), view::updateStudyIcons);
    }

    public void getPatchTests(String bookId) {
        load(api.patchTests(bookId), view::openPatchTest);
    }

    /**
     * Runs the call on an io thread and delivers on the main thread. An errcode of 0 hands the
     * data to onData; any other errcode shows errmsg, and a network error shows a fixed message.
     * No loading indicator is hidden here.
     */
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
