/*
 * A Dagger component that injects SpecialActivity, with the view from SpecialModule and everything
 * else from AppComponent.
 */
package com.spark.peak.special;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = SpecialModule.class)
public interface SpecialComponent {

    void inject(SpecialActivity activity);
}
