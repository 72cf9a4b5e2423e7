/*
 * Hands Dagger the screen given to its constructor, for anything the add-book component builds
 * needing AskEditorView.
 */
package com.spark.peak.addbook;

import dagger.Module;
import dagger.Provides;

@Module
public class AddBookModule {

    private final AddBookContract.AskEditorView view;

    public AddBookModule(AddBookContract.AskEditorView view) {
        this.view = view;
    }

    @Provides
    AddBookContract.AskEditorView provideView() {
        return view;
    }
}
