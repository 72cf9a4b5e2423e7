/*
 * Two entry points choose which id to send, and both feed one shared load pipeline. That pipeline
 * runs the request on the io scheduler and shows the report or an error on the main thread.
 */
package com.spark.peak.report;

import com.spark.peak.bean.BaseBean;
import com.spark.peak.bean.ReportBean;
import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Loads the report the server made of the user's latest hand-in of a book's test or a barrier. */
public class ReportPresenter {

    private final ReportContract.ReportView view;
    private final ApiService api;

    @Inject
    public ReportPresenter(ReportContract.ReportView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void loadByBookRelateId(String bookRelateId) {
        // Exactly one of the two ids is sent and the other is null. For example,
        // loadByBarrierId("b1") calls patchReport(null, "b1").
        load(api.patchReport(bookRelateId, null));
    }

    public void loadByBarrierId(String barrierId) {
        load(api.patchReport(null, barrierId));
    }

    private void load(Observable<BaseBean<ReportBean>> report) {
        report.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // A nonzero errcode shows the server's errmsg. A thrown error shows a fixed
                    // network-failure text, also through showError.
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.showReport(bean.data);
                    }
                }, e -> view.showError("网络连接失败"));
    }
}
