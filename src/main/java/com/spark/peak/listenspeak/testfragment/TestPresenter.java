/*
 * Holds the view and ApiService injected by Dagger. With no methods of its own, it only gives the
 * fragment's injection something to build.
 */
package com.spark.peak.listenspeak.testfragment;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

/**
 * Presenter of TestFragment, which makes no server call.
 */
public class TestPresenter {

    private final TestContract.MvpView view;
    private final ApiService api;

    @Inject
    public TestPresenter(TestContract.MvpView view, ApiService api) {
        this.view = view;
        this.api = api;
    }
}
