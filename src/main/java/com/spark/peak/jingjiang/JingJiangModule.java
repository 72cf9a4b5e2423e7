/*
 * Dagger module that supplies the JingJiangContract.View given at construction to
 * JingJiangPresenter's injected constructor.
 */
package com.spark.peak.jingjiang;

import dagger.Module;
import dagger.Provides;

@Module
public class JingJiangModule {

    private final JingJiangContract.View view;

    public JingJiangModule(JingJiangContract.View view) {
        this.view = view;
    }

    @Provides
    JingJiangContract.View provideView() {
        return view;
    }
}
