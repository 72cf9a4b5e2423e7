/*
 * Provides the form itself as the presenter's view, so results come back to the activity that
 * built the module.
 */
package com.spark.peak.addaddress;

import dagger.Module;
import dagger.Provides;

@Module
public class AddAddressModule {

    private final AddAddressContract.View view;

    public AddAddressModule(AddAddressContract.View view) {
        this.view = view;
    }

    @Provides
    AddAddressContract.View provideView() {
        return view;
    }
}
