/*
 * Supplies the ask fragment as the view its presenter reports to.
 */
package com.spark.peak.ask;

import dagger.Module;
import dagger.Provides;

@Module
public class AskModule {

    private final AskContract.View2 view;

    public AskModule(AskContract.View2 view) {
        this.view = view;
    }

    @Provides
    AskContract.View2 provideView() {
        return view;
    }
}
