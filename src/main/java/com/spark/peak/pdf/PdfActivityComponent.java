/*
 * Injects PdfActivity using AppComponent's bindings. It has no module of its own.
 */
package com.spark.peak.pdf;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface PdfActivityComponent {

    void inject(PdfActivity activity);
}
