/*
 * Supplies the registration view to Dagger so that RegisterPresenter's injected constructor
 * receives it.
 */
package com.spark.peak.register;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterModule {

    private final RegisterContract.RegisterView view;

    public RegisterModule(RegisterContract.RegisterView view) {
        this.view = view;
    }

    @Provides
    RegisterContract.RegisterView provideView() {
        return view;
    }
}
