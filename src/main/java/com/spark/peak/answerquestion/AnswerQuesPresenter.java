/*
 * Posts a question about a book to the server, showing a submitting message until the reply
 * arrives.
 */
package com.spark.peak.answerquestion;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AnswerQuesPresenter {

    private final AnswerQuesContract.View2 view;
    private final ApiService api;

    @Inject
    public AnswerQuesPresenter(AnswerQuesContract.View2 view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /**
     * The two descriptions and the directory and question ids go to the API unchanged and in this
     * order.
     */
    public void submitQuestion(String chapterDesc, String questionDesc, String dirId, String questionId) {
        view.showMessage("正在提交...");
        api.askBookQuestion(chapterDesc, questionDesc, dirId, questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    // Any nonzero errcode shows errmsg instead of a result.
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.onSubmitResult(bean.data);
                    }
                }, e -> {
                    // Any error in the call gets the fixed connection-failed text.
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }
}
