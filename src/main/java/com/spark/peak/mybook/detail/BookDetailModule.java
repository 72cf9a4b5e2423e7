/*
 * Dagger module that supplies the detail screen's TabCheckListener, which BookDetailPresenter
 * receives as its view.
 */
package com.spark.peak.mybook.detail;

import dagger.Module;
import dagger.Provides;

@Module
public class BookDetailModule {

    private final BookDetailContract.TabCheckListener view;

    public BookDetailModule(BookDetailContract.TabCheckListener view) {
        this.view = view;
    }

    @Provides
    BookDetailContract.TabCheckListener provideView() {
        return view;
    }
}
