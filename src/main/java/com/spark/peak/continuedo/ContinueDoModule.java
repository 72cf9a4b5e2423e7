/*
 * Supplies the continue-do screen's view to Dagger, so that ContinueDoPresenter can be built with
 * it.
 */
package com.spark.peak.continuedo;

import dagger.Module;
import dagger.Provides;

@Module
public class ContinueDoModule {

    private final ContinueDoContract.ContinueDoView view;

    public ContinueDoModule(ContinueDoContract.ContinueDoView view) {
        this.view = view;
    }

    @Provides
    ContinueDoContract.ContinueDoView provideView() {
        return view;
    }
}
