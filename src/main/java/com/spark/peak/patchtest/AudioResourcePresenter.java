/*
 * Fetches test questions through two API calls. Each call takes a book-relation id and a barrier
 * id, and every caller here sets exactly one of them and passes null for the other. The four list
 * loaders share load, which runs on IO, returns to the main thread and gives the list to
 * setQuestions. loadQuestion does the same for one question by parent id. Both refusals and
 * failures go to showMessage, and no loading text is shown or dismissed.
 */
package com.spark.peak.patchtest;

import com.spark.peak.bean.BaseBean;
import com.spark.peak.bean.PatchQuestion;
import com.spark.peak.data.remote.api.ApiService;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Loads a test's questions, their analysis after a hand-in, or one question's analysis. */
public class AudioResourcePresenter {

    private final FeedBackModule.AudioResourceView view;
    private final ApiService api;

    @Inject
    public AudioResourcePresenter(FeedBackModule.AudioResourceView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void loadPatchQuestions(String bookRelateId) {
        load(api.patchQuestions(bookRelateId, null));
    }

    public void loadPatchAnalysis(String bookRelateId) {
        load(api.patchAnalysis(bookRelateId, null));
    }

    /**
     * Uses the same endpoint as loadPatchQuestions with the argument moved: the bookRelateId slot
     * is null and barrierId is set.
     */
    public void loadBarrierQuestions(String barrierId) {
        load(api.patchQuestions(null, barrierId));
    }

    public void loadBarrierAnalysis(String barrierId) {
        load(api.patchAnalysis(null, barrierId));
    }

    public void loadQuestion(String parentId) {
        api.patchQuestion(parentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showMessage(bean.errmsg);
                    } else {
                        view.setSingleQuestion(bean.data);
                    }
                }, e -> view.showMessage("网络连接失败"));
    }

    private void load(Observable<BaseBean<List<PatchQuestion>>> questions) {
        questions.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showMessage(bean.errmsg);
                    } else {
                        view.setQuestions(bean.data);
                    }
                }, e -> view.showMessage("网络连接失败"));
    }
}
