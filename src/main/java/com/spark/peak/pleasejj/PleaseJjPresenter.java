/*
 * Loads the tags a question can be filed under, and submits a question with a title, description,
 * images string and tag. Both calls run on the io scheduler and answer on the main thread.
 * Failures send either the server's errmsg or a fixed network text to showError.
 */
package com.spark.peak.pleasejj;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PleaseJjPresenter {

    private final PleaseJjContract.PleaseJjView view;
    private final ApiService api;

    @Inject
    public PleaseJjPresenter(PleaseJjContract.PleaseJjView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void getTags() {
        api.gradeTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.showTags(bean.data);
                    }
                }, e -> view.showError("网络连接失败"));
    }

    public void submitQuestion(String title, String desc, String images, String tag) {
        api.ask(title, desc, images, tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // hideLoading runs first on both the success and the failure path of a submit.
                    // getTags never calls it.
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.onSubmitSuccess();
                    }
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }
}
