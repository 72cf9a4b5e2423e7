/*
 * Dagger component that injects ConfirmPurchaseActivity, using AppComponent's bindings together
 * with ConfirmPurchaseModule's view.
 */
package com.spark.peak.confirmpurchase;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ConfirmPurchaseModule.class)
public interface ConfirmPurchaseComponent {

    void inject(ConfirmPurchaseActivity activity);
}
