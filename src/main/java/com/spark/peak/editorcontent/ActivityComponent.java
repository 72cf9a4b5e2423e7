/*
 * Dagger component that injects EditorContentActivity with AppComponent's bindings alone; it
 * declares no module.
 */
package com.spark.peak.editorcontent;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface ActivityComponent {

    void inject(EditorContentActivity activity);
}
