/*
 * Loads the user's messages to the editors, either as a list or one message by id, and reports
 * them to the injected view. Both loads follow the same order: call showMessage, fetch on the IO
 * scheduler, switch to the main thread, call hideLoading, then show the data or an error.
 */
package com.spark.peak.editormessage;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LeavemsgPresenter {

    private final LeavemsgContract.MvpView view;
    private final ApiService api;

    @Inject
    public LeavemsgPresenter(LeavemsgContract.MvpView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void loadList() {
        view.showMessage("正在加载...");
        api.leavemsgs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    // A reply that arrives with a nonzero errcode shows the server's errmsg, and
                    // its data is never passed on.
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                        return;
                    }
                    view.showList(bean.data);
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }

    public void loadDetail(String msgId) {
        view.showMessage("正在加载...");
        api.leavemsg(msgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                        return;
                    }
                    view.showDetail(bean.data);
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }
}
