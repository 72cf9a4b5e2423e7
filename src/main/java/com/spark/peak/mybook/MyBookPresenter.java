/*
 * Loads the signed-in user's books and binds a new book by code, reporting to MyBookView. Both
 * calls show loading text, run on IO and come back on the main thread. Each then hides loading and
 * either shows errmsg on a nonzero errcode or acts on the data. A successful bind only asks the
 * view to refresh and does not reload the list here.
 */
package com.spark.peak.mybook;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.spark.peak.bean.MyBookListBean;
import com.spark.peak.data.remote.api.ApiService;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyBookPresenter {

    /** This screen's bean for a book; the call's BookBean carries the same fields under the same names. */
    private static final Type MY_BOOKS = new TypeToken<List<MyBookListBean>>() { }.getType();

    private final MyBookContract.MyBookView view;
    private final ApiService api;

    @Inject
    public MyBookPresenter(MyBookContract.MyBookView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /** The signed-in user's books. */
    public void getMyBooks() {
        view.showMessage("正在加载...");
        api.myBooks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        // The response data is serialised to a JSON tree and read back as a
                        // MyBookListBean list through MY_BOOKS. This converts between the two bean
                        // types field by field, by name, so a field renamed on either side is left
                        // at its default.
                        view.showBooks(new Gson().fromJson(new Gson().toJsonTree(bean.data), MY_BOOKS));
                    }
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }

    /** Binds the book with this code to the signed-in user. */
    public void addBook(String code) {
        view.showMessage("正在添加...");
        api.bindBook(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.refreshBooks();
                    }
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }
}
