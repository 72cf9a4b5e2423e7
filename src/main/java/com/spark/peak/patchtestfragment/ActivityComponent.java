/*
 * Dagger component that injects PatchTestFragment from ActivityModule2 and AppComponent's
 * bindings.
 */
package com.spark.peak.patchtestfragment;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ActivityModule2.class)
public interface ActivityComponent {

    void inject(PatchTestFragment fragment);
}
