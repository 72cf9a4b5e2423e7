/*
 * Injects the address list screen with a presenter built from the app's API and this package's
 * module.
 */
package com.spark.peak.address;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = AddressModule.class)
public interface AddressComponent {

    void inject(AddressActivity activity);
}
