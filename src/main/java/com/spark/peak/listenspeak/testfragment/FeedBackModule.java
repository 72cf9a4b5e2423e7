/*
 * Dagger module that binds the view given at construction as TestContract.MvpView for
 * TestPresenter's injected constructor.
 */
package com.spark.peak.listenspeak.testfragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedBackModule {

    private final TestContract.MvpView view;

    public FeedBackModule(TestContract.MvpView view) {
        this.view = view;
    }

    @Provides
    TestContract.MvpView provideView() {
        return view;
    }
}
