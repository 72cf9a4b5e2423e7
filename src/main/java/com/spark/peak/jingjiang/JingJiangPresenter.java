/*
 * Fetches paged question lists from three sources and follows a question. The sources are all
 * questions for a grade and tag, the same query as a guest, and the user's own questions. load*
 * and request* differ only in where a page goes: load shows a loading message and hands the data
 * to showQuestions, while request* sends it straight to showMoreQuestions. Every request
 * subscribes on io, delivers on the main thread, and treats errcode 0 as success.
 */
package com.spark.peak.jingjiang;

import com.spark.peak.bean.BaseBean;
import com.spark.peak.bean.QuestionBean;
import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** Pages of questions (type "1" explained, "2" waiting): load* shows the first page, request* refreshes or adds a page. */
public class JingJiangPresenter {

    private final JingJiangContract.View view;
    private final ApiService api;

    @Inject
    public JingJiangPresenter(JingJiangContract.View view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void loadQuestions(String type, String gradeId, String tag, int pageNum, String pageSize) {
        load(api.questions(type, gradeId, tag, pageNum, pageSize));
    }

    public void loadQuestionsAsGuest(String type, String gradeId, String tag, int pageNum, String pageSize) {
        load(api.guestQuestions(type, gradeId, tag, pageNum, pageSize));
    }

    public void loadMyQuestions(String type, int pageNum, String pageSize) {
        load(api.myQuestions(type, pageNum, pageSize));
    }

    public void requestQuestions(String type, String gradeId, String tag, int pageNum, String pageSize) {
        // Same query as loadQuestions, but no loading message is shown and the result reaches the
        // view through showMoreQuestions.
        page(api.questions(type, gradeId, tag, pageNum, pageSize), view::showMoreQuestions);
    }

    public void requestQuestionsAsGuest(String type, String gradeId, String tag, int pageNum, String pageSize) {
        page(api.guestQuestions(type, gradeId, tag, pageNum, pageSize), view::showMoreQuestions);
    }

    public void requestMyQuestions(String type, int pageNum, String pageSize) {
        page(api.myQuestions(type, pageNum, pageSize), view::showMoreQuestions);
    }

    /** 同问: follows the question; the row at position shows it. */
    public void markQuestion(String id, int position) {
        api.follow(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        // position comes back unchanged so the view can update the row that was
                        // tapped. A failed follow leaves that row as it was.
                        view.onQuestionMarked(position);
                    }
                }, e -> view.showError("网络连接失败"));
    }

    private void load(Observable<BaseBean<QuestionBean>> questions) {
        view.showLoading("加载中...");
        // page calls hideLoading on every outcome, which clears this message. request* calls also
        // reach hideLoading, though they never showed one.
        page(questions, view::showQuestions);
    }

    /**
     * show picks the destination: showQuestions for a first load or showMoreQuestions for a later
     * page. Errors bypass it and go to showError.
     */
    private void page(Observable<BaseBean<QuestionBean>> questions, Consumer<QuestionBean> show) {
        questions.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        show.accept(bean.data);
                    }
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }
}
