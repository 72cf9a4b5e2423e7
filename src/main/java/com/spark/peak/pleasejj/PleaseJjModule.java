/*
 * Supplies the activity's view to Dagger so that PleaseJjPresenter can be built by constructor
 * injection.
 */
package com.spark.peak.pleasejj;

import dagger.Module;
import dagger.Provides;

@Module
public class PleaseJjModule {

    private final PleaseJjContract.PleaseJjView view;

    public PleaseJjModule(PleaseJjContract.PleaseJjView view) {
        this.view = view;
    }

    @Provides
    PleaseJjContract.PleaseJjView provideView() {
        return view;
    }
}
