/*
 * Supplies the purchase screen's view to Dagger, so that MvpPresenter can be built with it and
 * ApiService.
 */
package com.spark.peak.confirmpurchase;

import dagger.Module;
import dagger.Provides;

@Module
public class ConfirmPurchaseModule {

    private final ConfirmPurchaseContract.PurchaseView view;

    public ConfirmPurchaseModule(ConfirmPurchaseContract.PurchaseView view) {
        this.view = view;
    }

    @Provides
    ConfirmPurchaseContract.PurchaseView provideView() {
        return view;
    }
}
