/*
 * Builds a String consumer that passes each value to the activity's onOrderError.
 */
package com.spark.peak.myorder;

import io.reactivex.functions.Consumer;

final class PaySuccessConsumerFactory {

    static Consumer<String> create(OrderDetailActivity activity) {
        return activity::onOrderError;
    }
}
