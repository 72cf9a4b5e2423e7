/*
 * Binds a book code on the server: a progress message appears first, and both the success path and
 * the failure path hide it before reporting.
 */
package com.spark.peak.addbook;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddBookPresenter {

    private final AddBookContract.AskEditorView view;
    private final ApiService api;

    @Inject
    public AddBookPresenter(AddBookContract.AskEditorView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /** Binds the book with this code to the signed-in user. */
    public void addBook(String code) {
        view.showMessage("正在添加...");
        api.bindBook(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    // Any nonzero errcode shows the server's errmsg; only zero counts as added,
                    // whatever data holds.
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.onAddSuccess();
                    }
                }, e -> {
                    view.hideLoading();
                    // Any error from the call gets the fixed connection-failed text.
                    view.showError("网络连接失败");
                });
    }
}
