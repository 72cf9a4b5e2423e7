/*
 * Dagger module that binds the view passed to its constructor as
 * SpecialListContract.AudioResourceView, the type AudioResourcePresenter's injected constructor
 * asks for.
 */
package com.spark.peak.listenspeak.special;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final SpecialListContract.AudioResourceView view;

    public ActivityModule(SpecialListContract.AudioResourceView view) {
        this.view = view;
    }

    @Provides
    SpecialListContract.AudioResourceView provideView() {
        return view;
    }
}
