/*
 * Dagger module that hands the fragment's MyZoneContract.View to MyZonePresenter's injected
 * constructor.
 */
package com.spark.peak.myzone;

import dagger.Module;
import dagger.Provides;

@Module
public class MyZoneModule {

    private final MyZoneContract.View view;

    public MyZoneModule(MyZoneContract.View view) {
        this.view = view;
    }

    @Provides
    MyZoneContract.View provideView() {
        return view;
    }
}
