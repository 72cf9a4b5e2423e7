/*
 * Injects the answer card screen; its view comes from FeedBackModule in this package.
 */
package com.spark.peak.answercard;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = FeedBackModule.class)
public interface CardInjector {

    void inject(AnswerCardActivity activity);
}
