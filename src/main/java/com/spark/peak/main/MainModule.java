/*
 * Dagger module that binds the view given at construction as MainContract.View for MainPresenter.
 */
package com.spark.peak.main;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {

    private final MainContract.View view;

    public MainModule(MainContract.View view) {
        this.view = view;
    }

    @Provides
    MainContract.View provideView() {
        return view;
    }
}
