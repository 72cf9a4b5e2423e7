/*
 * Injects the answer fragment straight from the app component, with no module of its own.
 */
package com.spark.peak.answerfragment;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface AnswerInjector {

    void inject(AnswerFragment fragment);
}
