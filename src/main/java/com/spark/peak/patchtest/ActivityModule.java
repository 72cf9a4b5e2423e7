/*
 * Dagger module that supplies the test screen's AudioResourceView, which AudioResourcePresenter
 * receives in its injected constructor.
 */
package com.spark.peak.patchtest;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final FeedBackModule.AudioResourceView view;

    public ActivityModule(FeedBackModule.AudioResourceView view) {
        this.view = view;
    }

    @Provides
    FeedBackModule.AudioResourceView provideView() {
        return view;
    }
}
