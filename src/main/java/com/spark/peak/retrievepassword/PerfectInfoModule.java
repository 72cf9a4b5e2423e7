/*
 * A Dagger module that supplies the view given at construction wherever a PerfectInfoView is
 * injected.
 */
package com.spark.peak.retrievepassword;

import dagger.Module;
import dagger.Provides;

@Module
public class PerfectInfoModule {

    private final PerfectInfoContract.PerfectInfoView view;

    public PerfectInfoModule(PerfectInfoContract.PerfectInfoView view) {
        this.view = view;
    }

    @Provides
    PerfectInfoContract.PerfectInfoView provideView() {
        return view;
    }
}
