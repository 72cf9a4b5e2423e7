/*
 * Dagger component that injects JingJiangFragment using JingJiangModule's view and AppComponent's
 * dependencies.
 */
package com.spark.peak.jingjiang;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = JingJiangModule.class)
public interface JingJiangComponent {

    void inject(JingJiangFragment fragment);
}
