/*
 * Dagger module that supplies the ExerciseView given at construction, which ExercisePresenter's
 * constructor receives.
 */
package com.spark.peak.exercise;

import dagger.Module;
import dagger.Provides;

@Module
public class ExerciseModule {

    private final ExerciseContract.ExerciseView view;

    public ExerciseModule(ExerciseContract.ExerciseView view) {
        this.view = view;
    }

    @Provides
    ExerciseContract.ExerciseView provideView() {
        return view;
    }
}
