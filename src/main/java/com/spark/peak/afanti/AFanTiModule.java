/*
 * Supplies the photo-search screen as the view its presenter reports to.
 */
package com.spark.peak.afanti;

import dagger.Module;
import dagger.Provides;

@Module
public class AFanTiModule {

    private final AFanTiContract.View2 view;

    public AFanTiModule(AFanTiContract.View2 view) {
        this.view = view;
    }

    @Provides
    AFanTiContract.View2 provideView() {
        return view;
    }
}
