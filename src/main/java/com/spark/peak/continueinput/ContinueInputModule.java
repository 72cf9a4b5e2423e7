/*
 * Supplies the continue-input screen's view to Dagger, so that ContinueInputPresenter can be built
 * with it.
 */
package com.spark.peak.continueinput;

import dagger.Module;
import dagger.Provides;

@Module
public class ContinueInputModule {

    private final ContinueInputContract.View view;

    public ContinueInputModule(ContinueInputContract.View view) {
        this.view = view;
    }

    @Provides
    ContinueInputContract.View provideView() {
        return view;
    }
}
