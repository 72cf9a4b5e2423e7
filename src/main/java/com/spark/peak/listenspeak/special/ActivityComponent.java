/*
 * Injects SpecialListActivity from AppComponent plus ActivityModule, which supplies the screen as
 * its view.
 */
package com.spark.peak.listenspeak.special;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(SpecialListActivity activity);
}
