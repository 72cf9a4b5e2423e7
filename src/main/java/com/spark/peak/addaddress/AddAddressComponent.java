/*
 * Injects the address form with a presenter built from the app's API and this package's module.
 */
package com.spark.peak.addaddress;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = AddAddressModule.class)
public interface AddAddressComponent {

    void inject(AddAddressActivity activity);
}
