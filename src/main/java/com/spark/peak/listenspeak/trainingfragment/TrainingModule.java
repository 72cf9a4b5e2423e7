/*
 * Dagger module that binds the view given at construction as TrainingContract.TrainingView, which
 * TrainingPresenter's injected constructor takes.
 */
package com.spark.peak.listenspeak.trainingfragment;

import dagger.Module;
import dagger.Provides;

@Module
public class TrainingModule {

    private final TrainingContract.TrainingView view;

    public TrainingModule(TrainingContract.TrainingView view) {
        this.view = view;
    }

    @Provides
    TrainingContract.TrainingView provideView() {
        return view;
    }
}
