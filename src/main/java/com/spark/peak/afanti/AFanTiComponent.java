/*
 * Injects the photo-search screen with its presenter, built from the app's API and this module.
 */
package com.spark.peak.afanti;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = AFanTiModule.class)
public interface AFanTiComponent {

    void inject(AFanTiActivity activity);
}
