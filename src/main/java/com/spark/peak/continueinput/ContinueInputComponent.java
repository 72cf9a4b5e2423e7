/*
 * Dagger component that injects ContinueInputActivity, using AppComponent and
 * ContinueInputModule's view.
 */
package com.spark.peak.continueinput;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ContinueInputModule.class)
public interface ContinueInputComponent {

    void inject(ContinueInputActivity activity);
}
