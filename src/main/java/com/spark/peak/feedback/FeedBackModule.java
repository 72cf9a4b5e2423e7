/*
 * Dagger module that returns the FeedBackContract.View given at construction, for injection into
 * FeedBackPresenter.
 */
package com.spark.peak.feedback;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedBackModule {

    private final FeedBackContract.View view;

    public FeedBackModule(FeedBackContract.View view) {
        this.view = view;
    }

    @Provides
    FeedBackContract.View provideView() {
        return view;
    }
}
