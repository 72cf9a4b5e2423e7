/*
 * Injects the question-asking screen with a presenter built from the app's API and its module.
 */
package com.spark.peak.answerquestion;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = AnswerQuesModule.class)
public interface AnswerQuesComponent {

    void inject(AnswerQuesActivity activity);
}
