/*
 * Injects ReportActivity. The view comes from ReportModule and the other bindings come from
 * AppComponent.
 */
package com.spark.peak.report;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ReportModule.class)
public interface ReportComponent {

    void inject(ReportActivity activity);
}
