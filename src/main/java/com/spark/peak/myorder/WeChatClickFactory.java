package com.spark.peak.myorder;

import android.view.View;

/** The detail screen's WeChat button: asks the server for the order's WeChat pay request (then showWeChatPay). */
final class WeChatClickFactory {

    static View.OnClickListener create(OrderDetailActivity activity) {
        return v -> activity.presenter.weChatPay(activity.getIntent().getStringExtra(OrderDetailActivity.EXTRA_ORDER_ID));
    }
}
