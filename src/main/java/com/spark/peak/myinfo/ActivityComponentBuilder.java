/*
 * Dagger component that injects MyInfoActivity from MyInfoModule and AppComponent's exposed
 * bindings.
 */
package com.spark.peak.myinfo;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = MyInfoModule.class)
public interface ActivityComponentBuilder {

    void inject(MyInfoActivity activity);
}
