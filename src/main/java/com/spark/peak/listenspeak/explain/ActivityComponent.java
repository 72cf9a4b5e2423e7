/*
 * Injects ExplainActivity from AppComponent's bindings alone, with no module of its own.
 */
package com.spark.peak.listenspeak.explain;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface ActivityComponent {

    void inject(ExplainActivity activity);
}
