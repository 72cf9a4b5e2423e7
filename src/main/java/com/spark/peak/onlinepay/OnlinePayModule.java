package com.spark.peak.onlinepay;

import dagger.Module;
import dagger.Provides;

@Module
public class OnlinePayModule {

    private final OnlinePayContract.View view;

    public OnlinePayModule(OnlinePayContract.View view) {
        this.view = view;
    }

    @Provides
    OnlinePayContract.View provideView() {
        return view;
    }
}
