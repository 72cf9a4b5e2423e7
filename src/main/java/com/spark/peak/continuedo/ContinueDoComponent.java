/*
 * Dagger component that injects ContinueDoActivity from AppComponent plus ContinueDoModule's view.
 */
package com.spark.peak.continuedo;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ContinueDoModule.class)
public interface ContinueDoComponent {

    void inject(ContinueDoActivity activity);
}
