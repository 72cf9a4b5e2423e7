package com.spark.peak.listenspeak.report;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

/**
 * Presenter of the listen-and-speak ReportActivity (the name the screen gives it), which makes no
 * server call: the report arrives with the screen's intent.
 */
public class ActivityModule2 {

    private final ReportContract.MvpView view;
    private final ApiService api;

    @Inject
    public ActivityModule2(ReportContract.MvpView view, ApiService api) {
        this.view = view;
        this.api = api;
    }
}
