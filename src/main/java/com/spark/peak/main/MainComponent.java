/*
 * Injects MainActivity from AppComponent plus MainModule, which supplies the screen as its view.
 */
package com.spark.peak.main;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = MainModule.class)
public interface MainComponent {

    void inject(MainActivity activity);
}
