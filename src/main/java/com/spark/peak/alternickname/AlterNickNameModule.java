/*
 * Provides the nickname screen as the presenter's view, so the submit result returns to the screen
 * that built this module.
 */
package com.spark.peak.alternickname;

import dagger.Module;
import dagger.Provides;

@Module
public class AlterNickNameModule {

    private final AlterNickNameContract.View2 view;

    public AlterNickNameModule(AlterNickNameContract.View2 view) {
        this.view = view;
    }

    @Provides
    AlterNickNameContract.View2 provideView() {
        return view;
    }
}
