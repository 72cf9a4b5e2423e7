/*
 * Injects RegisterActivity. The view comes from RegisterModule and the other bindings come from
 * AppComponent.
 */
package com.spark.peak.register;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = RegisterModule.class)
public interface RegisterComponent {

    void inject(RegisterActivity activity);
}
