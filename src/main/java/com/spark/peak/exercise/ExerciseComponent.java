/*
 * Dagger component that injects ExerciseFragment, with its view from ExerciseModule and other
 * dependencies from AppComponent.
 */
package com.spark.peak.exercise;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ExerciseModule.class)
public interface ExerciseComponent {

    void inject(ExerciseFragment fragment);
}
