/*
 * Dagger module that provides the screen's own MvpView for injection, for example into
 * ActivityModule2's @Inject constructor.
 */
package com.spark.peak.errorinput;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedBackModule {

    private final ErrorInputContract.MvpView view;

    public FeedBackModule(ErrorInputContract.MvpView view) {
        this.view = view;
    }

    @Provides
    ErrorInputContract.MvpView provideView() {
        return view;
    }
}
