/*
 * Dagger component shared by the order list and order detail activities; both get ActivityModule's
 * OrderView.
 */
package com.spark.peak.myorder;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ComponentFactory {

    void inject(OrderActivity activity);

    void inject(OrderDetailActivity activity);
}
