/*
 * Fetches the user's answer statistics. The list, or an error text, goes to the view on the main
 * thread.
 */
package com.spark.peak.personaltailor;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PersonalTailorPresenter {

    private final PersonalTailorContract.MvpView view;
    private final ApiService api;

    @Inject
    public PersonalTailorPresenter(PersonalTailorContract.MvpView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /** How many questions the user entered from paper books and did online. */
    public void getAnswerStatistics() {
        api.answerStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Only errcode 0 counts as success. Any other code sends the server's errmsg
                    // through onLoadFailed, the same callback a network failure uses.
                    if (bean.errcode == 0) {
                        view.showStatistics(bean.data);
                    } else {
                        view.onLoadFailed(bean.errmsg);
                    }
                }, e -> view.onLoadFailed("网络连接失败"));
    }
}
