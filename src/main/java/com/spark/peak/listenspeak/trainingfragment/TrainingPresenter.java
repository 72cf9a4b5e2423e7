/*
 * Requests an item's problems and resolves audio file names into addresses. Each call runs on the
 * IO scheduler and reports back on the main thread. A non-zero errcode becomes a warning with the
 * server's errmsg, and a transport failure becomes a network-failure warning.
 */
package com.spark.peak.listenspeak.trainingfragment;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of TrainingFragment: an item's problems, and the address of an audio file.
 */
public class TrainingPresenter {

    private final TrainingContract.TrainingView view;
    private final ApiService api;

    @Inject
    public TrainingPresenter(TrainingContract.TrainingView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void getProblems(String specialId) {
        // The loading message goes up before the request starts. onLoadComplete on every outcome
        // is what ends it.
        view.showMessage("正在加载...");
        api.problems(specialId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // onLoadComplete comes before either outcome, so the loading message ends on
                    // success, refusal or failure alike.
                    view.onLoadComplete();
                    if (bean.errcode != 0) {
                        view.showWarning(bean.errmsg);
                    } else {
                        view.onProblemsLoaded(bean.data);
                    }
                }, e -> {
                    view.onLoadComplete();
                    view.showWarning("网络连接失败");
                });
    }

    /**
     * No loading message is shown or cleared on this path. Only the address or a warning reaches
     * the view.
     */
    public void getAudioUrl(String fileName) {
        api.audioUrl(fileName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showWarning(bean.errmsg);
                    } else {
                        view.onAudioUrlReceived(bean.data);
                    }
                }, e -> view.showWarning("网络连接失败"));
    }
}
