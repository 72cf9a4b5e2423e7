package com.spark.peak.myorder;

import io.reactivex.SingleOnSubscribe;

/** Pays the order string with Alipay when subscribed. */
final class PayRequestFactory {

    static SingleOnSubscribe<String> create(OrderDetailActivity activity, String orderInfo) {
        return emitter -> activity.doAlipayPay(orderInfo, emitter);
    }
}
