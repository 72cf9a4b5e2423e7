/*
 * Dagger module holding the audio screen passed to its constructor, supplied as AudioResourceView
 * to AudioResourcePresenter.
 */
package com.spark.peak.audio;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final AudioResourceContract.AudioResourceView view;

    public ActivityModule(AudioResourceContract.AudioResourceView view) {
        this.view = view;
    }

    @Provides
    AudioResourceContract.AudioResourceView provideView() {
        return view;
    }
}
