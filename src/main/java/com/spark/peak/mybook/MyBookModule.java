/*
 * Dagger module that hands the screen's own MyBookView, given at construction, to
 * MyBookPresenter's injected constructor.
 */
package com.spark.peak.mybook;

import dagger.Module;
import dagger.Provides;

@Module
public class MyBookModule {

    private final MyBookContract.MyBookView view;

    public MyBookModule(MyBookContract.MyBookView view) {
        this.view = view;
    }

    @Provides
    MyBookContract.MyBookView provideView() {
        return view;
    }
}
