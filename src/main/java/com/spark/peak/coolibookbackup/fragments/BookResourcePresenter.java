package com.spark.peak.coolibookbackup.fragments;

import com.spark.peak.data.remote.api.ApiService;

import javax.inject.Inject;

/** The resource page's presenter; the page has its book from its arguments and asks it nothing yet. */
public class BookResourcePresenter {

    private final BookResourceContract.ResourceActionListener view;
    private final ApiService api;

    @Inject
    public BookResourcePresenter(BookResourceContract.ResourceActionListener view, ApiService api) {
        this.view = view;
        this.api = api;
    }
}
