/*
 * Dagger component that injects MyZoneFragment from MyZoneModule and AppComponent's exposed
 * bindings.
 */
package com.spark.peak.myzone;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = MyZoneModule.class)
public interface MyZoneComponent {

    void inject(MyZoneFragment fragment);
}
