/*
 * Callbacks MvpPresenter uses to drive the purchase screen: loading, errors, the product list, the
 * created order and the WeChat payment data.
 */
package com.spark.peak.confirmpurchase;

import com.spark.peak.bean.ProductBaseBean;
import com.spark.peak.bean.WeChatBean;

public interface ConfirmPurchaseContract {

    interface PurchaseView {

        void showMessage(String message);

        void hideLoading();

        void showError(String message);

        void onProductsLoaded(ProductBaseBean products);

        void showPayError(String error);

        void startWeChatPay(WeChatBean weChatBean);

        void onOrderCreated(String orderId);
    }
}
