/*
 * Injects LoginActivity from AppComponent plus LoginModule, which supplies the screen as its view.
 */
package com.spark.peak.login;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = LoginModule.class)
public interface LoginComponent {

    void inject(LoginActivity activity);
}
