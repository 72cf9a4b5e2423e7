/*
 * Dagger component that injects MyJingJiangActivity with AppComponent's exposed bindings only; it
 * has no module.
 */
package com.spark.peak.myjingjiang;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface ComponentFactory {

    void inject(MyJingJiangActivity activity);
}
