/*
 * Dagger module that supplies the AskView given at construction to JjDetailPresenter's injected
 * constructor.
 */
package com.spark.peak.jjdetail;

import dagger.Module;
import dagger.Provides;

@Module
public class DetailModule {

    private final AskContract.AskView view;

    public DetailModule(AskContract.AskView view) {
        this.view = view;
    }

    @Provides
    AskContract.AskView provideView() {
        return view;
    }
}
