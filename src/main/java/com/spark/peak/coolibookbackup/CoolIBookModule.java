/*
 * Hands Dagger the view passed to its constructor, so anything injected through this module gets
 * that same view instance.
 */
package com.spark.peak.coolibookbackup;

import dagger.Module;
import dagger.Provides;

@Module
public class CoolIBookModule {

    private final BookContract2.BookView view;

    public CoolIBookModule(BookContract2.BookView view) {
        this.view = view;
    }

    @Provides
    BookContract2.BookView provideView() {
        return view;
    }
}
