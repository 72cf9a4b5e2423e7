/*
 * Dagger module that hands the view given at construction to anything that needs a
 * ReportContract.MvpView, such as ActivityModule2.
 */
package com.spark.peak.listenspeak.report;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedBackModule {

    private final ReportContract.MvpView view;

    public FeedBackModule(ReportContract.MvpView view) {
        this.view = view;
    }

    @Provides
    ReportContract.MvpView provideView() {
        return view;
    }
}
