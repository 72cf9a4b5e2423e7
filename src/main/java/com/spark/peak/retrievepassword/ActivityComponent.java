/*
 * A Dagger component that injects RetrievePasswordActivity, with its view from PerfectInfoModule
 * and all other bindings from AppComponent.
 */
package com.spark.peak.retrievepassword;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = PerfectInfoModule.class)
public interface ActivityComponent {

    void inject(RetrievePasswordActivity activity);
}
