/*
 * Dagger component that injects MyBookActivity from MyBookModule plus the bindings AppComponent
 * exposes.
 */
package com.spark.peak.mybook;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = MyBookModule.class)
public interface ActivityComponent {

    void inject(MyBookActivity activity);
}
