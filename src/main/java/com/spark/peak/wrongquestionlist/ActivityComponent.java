/*
 * Dagger component that injects WrongDetailActivity and WrongQuestionListActivity, both taking the
 * view from WrongQuestionModule and the rest from AppComponent.
 */
package com.spark.peak.wrongquestionlist;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = WrongQuestionModule.class)
public interface ActivityComponent {

    void inject(WrongDetailActivity activity);

    void inject(WrongQuestionListActivity activity);
}
