package com.spark.peak.myorder;

import android.view.View;

/** The detail screen's Alipay button: asks the server for the order's signed Alipay string (then payByAlipay). */
final class AlipayClickFactory {

    static View.OnClickListener create(OrderDetailActivity activity) {
        return v -> activity.presenter.aliPay(activity.getIntent().getStringExtra(OrderDetailActivity.EXTRA_ORDER_ID));
    }
}
