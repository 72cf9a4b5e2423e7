/*
 * Injects PleaseJjActivity. The view comes from PleaseJjModule and everything else comes from
 * AppComponent.
 */
package com.spark.peak.pleasejj;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = PleaseJjModule.class)
public interface PleaseJjComponent {

    void inject(PleaseJjActivity activity);
}
