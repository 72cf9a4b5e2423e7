/*
 * Dagger module that hands the screen's own MyInfoView, given at construction, to
 * MyInfoPresenter's injected constructor.
 */
package com.spark.peak.myinfo;

import dagger.Module;
import dagger.Provides;

@Module
public class MyInfoModule {

    private final MyInfoContract.MyInfoView view;

    public MyInfoModule(MyInfoContract.MyInfoView view) {
        this.view = view;
    }

    @Provides
    MyInfoContract.MyInfoView provideView() {
        return view;
    }
}
