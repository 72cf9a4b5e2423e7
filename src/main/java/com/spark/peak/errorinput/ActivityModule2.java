/*
 * Presenter for error input: loadQuestions fetches a section's question list and submitAnswers
 * posts the marks. Both requests run on the io scheduler and deliver results on the main thread.
 * Each call first shows a loading message and hides it on success and on failure before reporting.
 * In loadQuestions a nonzero errcode goes to showError with the server's errmsg.
 */
package com.spark.peak.errorinput;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The error-input screen's presenter: a section's question numbers, and the marks sent back. */
public class ActivityModule2 {

    private final ErrorInputContract.MvpView view;
    private final ApiService api;

    @Inject
    public ActivityModule2(ErrorInputContract.MvpView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /**
     * dirId selects the section, and on success bean.data goes to the view unchanged.
     */
    public void loadQuestions(String dirId) {
        view.showMessage("正在加载...");
        api.wrongQuestions(dirId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.showQuestions(bean.data);
                    }
                }, e -> {
                    // A request that gets no response also clears the loading state before the
                    // fixed network-failure text is shown.
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }

    /** answers: "questionId:flag" joined by "*". */
    public void submitAnswers(String dirId, String answers) {
        view.showMessage("正在提交...");
        api.submitWrongQuestions(dirId, answers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    // Success means only errcode 0, and the server's errmsg is not passed on here
                    // as it is in loadQuestions.
                    view.showSubmitResult(bean.errcode == 0);
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }
}
