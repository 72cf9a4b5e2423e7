/*
 * Dagger component that injects AudioResourceActivity from AppComponent plus the view from
 * ActivityModule.
 */
package com.spark.peak.audio;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface AudioResourceComponent {

    void inject(AudioResourceActivity activity);
}
