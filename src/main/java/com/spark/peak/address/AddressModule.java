/*
 * Gives the address list screen to its presenter as the view that receives list, delete and edit
 * results.
 */
package com.spark.peak.address;

import dagger.Module;
import dagger.Provides;

@Module
public class AddressModule {

    private final AddressContract.AskEditorView view;

    public AddressModule(AddressContract.AskEditorView view) {
        this.view = view;
    }

    @Provides
    AddressContract.AskEditorView provideView() {
        return view;
    }
}
