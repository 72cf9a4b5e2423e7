/*
 * Injects the ask fragment with a presenter built from the app's API and this module.
 */
package com.spark.peak.ask;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = AskModule.class)
public interface AskComponent {

    void inject(AskFragment fragment);
}
