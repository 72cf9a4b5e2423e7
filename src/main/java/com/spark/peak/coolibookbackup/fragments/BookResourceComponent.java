/*
 * Dagger component that injects BookResourceFragment with AppComponent's bindings and the view
 * BookResourceModule supplies.
 */
package com.spark.peak.coolibookbackup.fragments;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = BookResourceModule.class)
public interface BookResourceComponent {

    void inject(BookResourceFragment fragment);
}
