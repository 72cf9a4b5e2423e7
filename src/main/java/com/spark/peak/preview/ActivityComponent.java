/*
 * Injects PreviewActivity using AppComponent's bindings. It has no module.
 */
package com.spark.peak.preview;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface ActivityComponent {

    void inject(PreviewActivity activity);
}
