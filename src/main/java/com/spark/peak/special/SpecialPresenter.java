/*
 * Loads a special's levels on the IO scheduler and hands them to the view on the main thread.
 */
package com.spark.peak.special;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SpecialPresenter {

    private final SpecialContract.View view;
    private final ApiService api;

    @Inject
    public SpecialPresenter(SpecialContract.View view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void loadLevels(int special) {
        // A non-zero errcode shows the server's errmsg and a failed request shows a fixed network
        // message; only errcode 0 reaches showLevels.
        api.specials(special).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.showLevels(bean.data);
                    }
                }, e -> view.showError("网络连接失败"));
    }
}
