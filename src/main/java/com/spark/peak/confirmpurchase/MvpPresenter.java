/*
 * Loads products, places orders and fetches WeChat payment data for the purchase screen. Each API
 * call runs on an io thread and delivers its result on the main thread. A response whose errcode
 * is not 0 reaches the view as its errmsg, and a network failure as a fixed message. createOrder
 * and payOrder both end in onOrderCreated with an order id, which is what weChatPay takes.
 */
package com.spark.peak.confirmpurchase;

import android.content.Context;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MvpPresenter {

    private final ConfirmPurchaseContract.PurchaseView view;
    private final ApiService api;

    @Inject
    public MvpPresenter(ConfirmPurchaseContract.PurchaseView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void loadProducts() {
        // Paired with the hideLoading calls in both outcomes below.
        view.showMessage("加载中...");
        api.products()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.onProductsLoaded(bean.data);
                    }
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }

    public void createOrder(Context context, String payType, String productIds, String totalPrice, String addressId) {
        view.showMessage("正在下单...");
        api.createOrder(payType, productIds, totalPrice, addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        // Order errors go to showPayError rather than showError, unlike product
                        // errors.
                        view.showPayError(bean.errmsg);
                    } else {
                        view.onOrderCreated(bean.data);
                    }
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }

    /** The order already made goes on to be paid. */
    public void payOrder(String orderId) {
        view.onOrderCreated(orderId);
    }

    /**
     * Unlike the other calls, this one neither shows nor hides a loading message.
     */
    public void weChatPay(String orderId) {
        api.weChatPay(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showPayError(bean.errmsg);
                    } else {
                        view.startWeChatPay(bean.data);
                    }
                }, e -> view.showError("网络连接失败"));
    }
}
