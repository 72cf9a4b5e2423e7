/*
 * Loads the barrier list either as a guest or for the signed-in user. Both calls share load, which
 * subscribes on io and delivers on the main thread. It sends errcode 0 data to onDataLoaded and
 * anything else, including request failures, to showError.
 */
package com.spark.peak.exercise;

import com.spark.peak.bean.BarrierBean;
import com.spark.peak.bean.BaseBean;
import com.spark.peak.data.remote.api.ApiService;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExercisePresenter {

    private final ExerciseContract.ExerciseView view;
    private final ApiService api;

    @Inject
    public ExercisePresenter(ExerciseContract.ExerciseView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void loadGuestBarriers() {
        load(api.guestBarriers());
    }

    public void loadBarriers() {
        load(api.barriers());
    }

    /**
     * No loading message is shown or hidden here, so the view's only feedback is onDataLoaded or
     * showError.
     */
    private void load(Observable<BaseBean<List<BarrierBean>>> barriers) {
        barriers.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.onDataLoaded(bean.data);
                    }
                }, e -> view.showError("网络连接失败"));
    }
}
