/*
 * Both public methods feed one submit path, which shows progress, sends the request on the IO
 * scheduler and reports on the main thread.
 */
package com.spark.peak.answercard;

import com.spark.peak.bean.BaseBean;
import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Hands in the answers of a book's test or of a barrier; the server marks them. */
public class AnswerPresenter {

    private final AnswerCardContract.View view;
    private final ApiService api;

    @Inject
    public AnswerPresenter(AnswerCardContract.View view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void submitBookAnswers(String bookRelateId, String questionIdsAnswers) {
        // A book submission leaves the barrier id null, and submitBarrierAnswers does the reverse.
        submit(api.submitPatchAnswers(bookRelateId, null, questionIdsAnswers));
    }

    public void submitBarrierAnswers(String barrierId, String questionIdsAnswers) {
        submit(api.submitPatchAnswers(null, barrierId, questionIdsAnswers));
    }

    private void submit(Observable<BaseBean<Boolean>> submit) {
        view.showProgress("正在提交...");
        submit.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideProgress();
                    // A server error only shows errmsg and never calls onSubmitResult; null or
                    // false data reports false.
                    if (bean.errcode != 0) {
                        view.showToast(bean.errmsg);
                    } else {
                        view.onSubmitResult(Boolean.TRUE.equals(bean.data));
                    }
                }, e -> {
                    view.hideProgress();
                    // A network failure reports false without any message, unlike a server error,
                    // which shows its text.
                    view.onSubmitResult(false);
                });
    }
}
