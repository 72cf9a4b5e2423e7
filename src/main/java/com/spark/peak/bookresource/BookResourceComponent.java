/*
 * Dagger component that injects BookResourceFragment using only the bindings AppComponent exposes.
 */
package com.spark.peak.bookresource;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface BookResourceComponent {

    void inject(BookResourceFragment fragment);
}
