/*
 * Supplies the report view to Dagger so that ReportPresenter can be built by constructor
 * injection.
 */
package com.spark.peak.report;

import dagger.Module;
import dagger.Provides;

@Module
public class ReportModule {

    private final ReportContract.ReportView view;

    public ReportModule(ReportContract.ReportView view) {
        this.view = view;
    }

    @Provides
    ReportContract.ReportView provideView() {
        return view;
    }
}
