/*
 * Dagger component that injects FastLoginActivity, reusing the login package's LoginModule for its
 * bindings alongside AppComponent's.
 */
package com.spark.peak.fastlogin;

import com.spark.peak.AppComponent;
import com.spark.peak.login.LoginModule;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = LoginModule.class)
public interface ActivityComponent {

    void inject(FastLoginActivity activity);
}
