/*
 * Dagger component that injects ListenSpeakActivity using ListenSpeakModule's view and
 * AppComponent's dependencies.
 */
package com.spark.peak.listenspeak;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ListenSpeakModule.class)
public interface ListenSpeakComponent {

    void inject(ListenSpeakActivity activity);
}
