/*
 * Sends a question for the editors to the server and reports the outcome to AskEditorView. The
 * request runs on an IO thread and its answer is handled on the main thread. Every answer or
 * failure first hides loading; a failed request then shows a fixed network message.
 */
package com.spark.peak.askeditor;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AskEditorPresenter {

    private final ListAdapter.AskEditorView view;
    private final ApiService api;

    @Inject
    public AskEditorPresenter(ListAdapter.AskEditorView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void submitQuestion(String title, String desc) {
        view.showMessage("正在提交...");
        api.leaveMessage(title, desc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    // errcode 0 means the question was accepted; any other code shows the server's
                    // errmsg.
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
