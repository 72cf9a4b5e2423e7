/*
 * Callbacks that OrderPresenter drives for the order list and detail screens: loading, errors,
 * list and detail data, and the WeChat and Alipay pay requests fetched from the server.
 */
package com.spark.peak.myorder;

import com.spark.peak.bean.MyOrderBean;
import com.spark.peak.bean.OrderDetail;
import com.spark.peak.bean.WeChatBean;

public interface OrderContract {

    interface OrderView {

        /** Shows the loading dialog with this text. */
        void showToast(String message);

        void hideLoading();

        void showError(String message);

        void showOrders(MyOrderBean bean);

        void showOrderDetail(OrderDetail bean);

        void showWeChatPay(WeChatBean bean);

        void payByAlipay(String orderInfo);
    }
}
