package com.spark.peak.onlinepay;

import dagger.Module;
import dagger.Provides;

@Module
public class OnlinePayModule {

    private final OnlinePayContract.View view;

    /** For screens that supply no contract view, as WeChatPayActivity. */
    public OnlinePayModule() {
        this(null);
    }

    public OnlinePayModule(OnlinePayContract.View view) {
        this.view = view;
    }

    @Provides
    OnlinePayContract.View provideView() {
        return view;
    }
}
