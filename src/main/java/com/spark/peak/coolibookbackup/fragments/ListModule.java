/*
 * Provides the ListContract view given at construction, so a presenter built for TwoFragment,
 * ThreeFragment or FourFragment reports to it.
 */
package com.spark.peak.coolibookbackup.fragments;

import dagger.Module;
import dagger.Provides;

@Module
public class ListModule {

    private final ListContract.ResourceActionListener view;

    public ListModule(ListContract.ResourceActionListener view) {
        this.view = view;
    }

    @Provides
    ListContract.ResourceActionListener provideView() {
        return view;
    }
}
