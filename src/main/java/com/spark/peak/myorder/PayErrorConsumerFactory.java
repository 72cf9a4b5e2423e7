/*
 * Builds a Throwable consumer that forwards each error to the activity's onOrderLoadError.
 */
package com.spark.peak.myorder;

import io.reactivex.functions.Consumer;

final class PayErrorConsumerFactory {

    static Consumer<Throwable> create(OrderDetailActivity activity) {
        return activity::onOrderLoadError;
    }
}
