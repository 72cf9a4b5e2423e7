/*
 * Dagger component that injects CoolIBookFragment, taking AppComponent's bindings plus the view
 * that CoolIBookModule provides.
 */
package com.spark.peak.coolibookbackup;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = CoolIBookModule.class)
public interface CoolIBookComponent {

    void inject(CoolIBookFragment fragment);
}
