package com.spark.peak.perfectinfo;

import dagger.Module;
import dagger.Provides;

/** The Dagger module of PerfectInfoActivity (named so by the screen): provides its view. */
@Module
public class MvpPresenter {

    private final AudioResourcePresenter.PerfectInfoView view;

    public MvpPresenter(AudioResourcePresenter.PerfectInfoView view) {
        this.view = view;
    }

    @Provides
    AudioResourcePresenter.PerfectInfoView provideView() {
        return view;
    }
}
