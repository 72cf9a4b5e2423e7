/*
 * Dagger module that binds the view given at construction as FeedBackModule.AudioResourceView, the
 * contract type the notification screens use.
 */
package com.spark.peak.message;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule2 {

    private final FeedBackModule.AudioResourceView view;

    public ActivityModule2(FeedBackModule.AudioResourceView view) {
        this.view = view;
    }

    @Provides
    FeedBackModule.AudioResourceView provideView() {
        return view;
    }
}
