/*
 * Supplies Dagger with the view given to its constructor, which BookResourcePresenter receives
 * when the component builds it for BookResourceFragment.
 */
package com.spark.peak.coolibookbackup.fragments;

import dagger.Module;
import dagger.Provides;

@Module
public class BookResourceModule {

    private final BookResourceContract.ResourceActionListener view;

    public BookResourceModule(BookResourceContract.ResourceActionListener view) {
        this.view = view;
    }

    @Provides
    BookResourceContract.ResourceActionListener provideView() {
        return view;
    }
}
