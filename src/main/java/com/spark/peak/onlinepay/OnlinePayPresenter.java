/*
 * Pays an order by Alipay or WeChat. aliPay fetches the signed order string and then runs the
 * Alipay PayTask in a second chain on the IO scheduler, reporting the result status on the main
 * thread. weChatPay fetches the pay request and hands it to the view to launch. Each puts up
 * loading text at the start. Refusals end with showErrorAndExit and network failures with
 * showError.
 */
package com.spark.peak.onlinepay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.spark.peak.bean.PayResult;
import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OnlinePayPresenter {

    private final OnlinePayContract.View view;
    private final ApiService api;

    @Inject
    public OnlinePayPresenter(OnlinePayContract.View view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /** Gets the server's signed order string and pays it with Alipay (off the main thread); "9000" = paid. */
    public void aliPay(String orderId, Activity activity) {
        view.showMessage("正在支付...");
        api.aliPay(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        // On success of the first call, loading stays up because the payment step
                        // below still has to run. It is hidden only here, in the failure handler,
                        // or after payment.
                        view.hideLoading();
                        view.showErrorAndExit(bean.errmsg);
                        return;
                    }
                    // payV2 waits for the user to finish in Alipay, so it is wrapped in
                    // fromCallable on the IO scheduler instead of being called on the main thread.
                    Observable.fromCallable(() -> new PayResult(new PayTask(activity).payV2(bean.data, true)))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> {
                                view.hideLoading();
                                // Only status 9000 counts as paid, and that success goes through
                                // showErrorAndExit, the same path as a refusal. Any other status
                                // shows a failure message through showError.
                                if (TextUtils.equals(result.getResultStatus(), "9000")) {
                                    view.showErrorAndExit("支付成功");
                                } else {
                                    view.showError("支付失败");
                                }
                            });
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }

    public void weChatPay(String orderId) {
        view.showMessage("正在支付...");
        api.weChatPay(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        view.showErrorAndExit(bean.errmsg);
                    } else {
                        view.startWeChatPay(bean.data);
                    }
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }
}
