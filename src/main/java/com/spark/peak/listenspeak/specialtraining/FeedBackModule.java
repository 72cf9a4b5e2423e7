/*
 * Dagger module that binds the view given at construction as SpecialTrainingContract.MvpView, the
 * type SpecialTrainingPresenter's injected constructor needs.
 */
package com.spark.peak.listenspeak.specialtraining;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedBackModule {

    private final SpecialTrainingContract.MvpView view;

    public FeedBackModule(SpecialTrainingContract.MvpView view) {
        this.view = view;
    }

    @Provides
    SpecialTrainingContract.MvpView provideView() {
        return view;
    }
}
