/*
 * Dagger module that supplies the order screens' OrderView, which OrderPresenter takes in its
 * injected constructor.
 */
package com.spark.peak.myorder;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final OrderContract.OrderView view;

    public ActivityModule(OrderContract.OrderView view) {
        this.view = view;
    }

    @Provides
    OrderContract.OrderView provideView() {
        return view;
    }
}
