/*
 * A Dagger module that gives SpecialPresenter the view passed to its constructor; SpecialActivity
 * passes itself.
 */
package com.spark.peak.special;

import dagger.Module;
import dagger.Provides;

@Module
public class SpecialModule {

    private final SpecialContract.View view;

    public SpecialModule(SpecialContract.View view) {
        this.view = view;
    }

    @Provides
    SpecialContract.View provideView() {
        return view;
    }
}
