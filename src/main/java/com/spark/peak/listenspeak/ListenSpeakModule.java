/*
 * Dagger module that supplies the ListenSpeakView given at construction to ListenSpeakPresenter's
 * injected constructor, so the presenter can report back to the screen.
 */
package com.spark.peak.listenspeak;

import dagger.Module;
import dagger.Provides;

@Module
public class ListenSpeakModule {

    private final ListenSpeakContract.ListenSpeakView view;

    public ListenSpeakModule(ListenSpeakContract.ListenSpeakView view) {
        this.view = view;
    }

    @Provides
    ListenSpeakContract.ListenSpeakView provideView() {
        return view;
    }
}
