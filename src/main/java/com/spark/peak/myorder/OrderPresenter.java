/*
 * Handles the order screens' server calls through one helper, call. It shows loading, runs the
 * request on IO, returns to the main thread and hides loading, then either shows errmsg or passes
 * the data to a handler. Listing, detail and the two payment requests hand their data straight to
 * the view. Confirming receipt and cancelling ignore their data and reload the order's detail
 * instead.
 */
package com.spark.peak.myorder;

import com.spark.peak.bean.BaseBean;
import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class OrderPresenter {

    private final OrderContract.OrderView view;
    private final ApiService api;

    @Inject
    public OrderPresenter(OrderContract.OrderView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /** Runs the call with the loading dialog up and hands its data to the view, or shows the refusal. */
    private <T> void call(Observable<BaseBean<T>> call, Consumer<T> onData) {
        view.showToast("加载中...");
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        onData.accept(bean.data);
                    }
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }

    public void getOrderList(int page, String pageSize) {
        call(api.orders(page, pageSize), view::showOrders);
    }

    public void getOrderDetail(String orderId) {
        call(api.orderDetail(orderId), view::showOrderDetail);
    }

    public void aliPay(String orderId) {
        call(api.aliPay(orderId), view::payByAlipay);
    }

    public void weChatPay(String orderId) {
        call(api.weChatPay(orderId), view::showWeChatPay);
    }

    public void confirmReceipt(String orderId) {
        // The response data is ignored. Fetching the detail again shows the order's new status,
        // and that second call puts up its own loading dialog.
        call(api.confirmReceipt(orderId), done -> getOrderDetail(orderId));
    }

    public void cancelOrder(String orderId) {
        call(api.cancelOrder(orderId), done -> getOrderDetail(orderId));
    }
}
