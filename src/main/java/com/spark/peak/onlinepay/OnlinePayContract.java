/*
 * Callbacks that OnlinePayPresenter uses; showErrorAndExit carries both server refusals and the
 * Alipay success message.
 */
package com.spark.peak.onlinepay;

import com.spark.peak.bean.WeChatBean;

public interface OnlinePayContract {

    interface View {

        void showMessage(String message);

        void hideLoading();

        void showError(String message);

        void showErrorAndExit(String message);

        void startWeChatPay(WeChatBean weChatBean);
    }
}
