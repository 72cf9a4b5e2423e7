/*
 * One component injects three fragments, and all of them share ListModule's single view binding
 * and AppComponent's dependencies.
 */
package com.spark.peak.coolibookbackup.fragments;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ListModule.class)
public interface ListComponent {

    void inject(TwoFragment fragment);

    void inject(ThreeFragment fragment);

    void inject(FourFragment fragment);
}
