/*
 * A Dagger module that supplies the view given at construction to any class that injects a
 * ResetPasswordContract.MvpView.
 */
package com.spark.peak.resetpassword;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedBackModule {

    private final ResetPasswordContract.MvpView view;

    public FeedBackModule(ResetPasswordContract.MvpView view) {
        this.view = view;
    }

    @Provides
    ResetPasswordContract.MvpView provideView() {
        return view;
    }
}
