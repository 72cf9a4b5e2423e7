/*
 * Dagger component for both pay activities; each gets OnlinePayModule's view and AppComponent's
 * bindings.
 */
package com.spark.peak.onlinepay;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = OnlinePayModule.class)
public interface OnlinePayComponent {

    void inject(OnlinePayActivity activity);

    void inject(WeChatPayActivity activity);
}
