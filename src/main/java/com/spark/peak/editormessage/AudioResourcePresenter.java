package com.spark.peak.editormessage;

import dagger.Module;
import dagger.Provides;

/**
 * The editor-message screens' module: provides the view their LeavemsgPresenter reports to.
 */
@Module
public class AudioResourcePresenter {

    private final LeavemsgContract.MvpView view;

    public AudioResourcePresenter(LeavemsgContract.MvpView view) {
        this.view = view;
    }

    @Provides
    LeavemsgContract.MvpView provideView() {
        return view;
    }
}
