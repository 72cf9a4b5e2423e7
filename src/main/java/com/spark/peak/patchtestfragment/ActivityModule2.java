/*
 * Dagger module that supplies the fragment's PatchTestContract.View, given at construction, to
 * whatever it injects.
 */
package com.spark.peak.patchtestfragment;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule2 {

    private final PatchTestContract.View view;

    public ActivityModule2(PatchTestContract.View view) {
        this.view = view;
    }

    @Provides
    PatchTestContract.View provideView() {
        return view;
    }
}
