/*
 * Dagger component that injects ErrorInputActivity, taking its view from FeedBackModule and other
 * bindings from what AppComponent exposes.
 */
package com.spark.peak.errorinput;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = FeedBackModule.class)
public interface ActivityComponent {

    void inject(ErrorInputActivity activity);
}
