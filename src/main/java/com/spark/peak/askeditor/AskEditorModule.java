/*
 * Dagger module that keeps the screen passed to its constructor and supplies it as AskEditorView
 * to AskEditorPresenter.
 */
package com.spark.peak.askeditor;

import dagger.Module;
import dagger.Provides;

@Module
public class AskEditorModule {

    private final ListAdapter.AskEditorView view;

    public AskEditorModule(ListAdapter.AskEditorView view) {
        this.view = view;
    }

    @Provides
    ListAdapter.AskEditorView provideView() {
        return view;
    }
}
