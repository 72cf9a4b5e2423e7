/*
 * Dagger component that injects JjDetailActivity using DetailModule's view and AppComponent's
 * dependencies.
 */
package com.spark.peak.jjdetail;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = DetailModule.class)
public interface DetailComponent {

    void inject(JjDetailActivity activity);
}
