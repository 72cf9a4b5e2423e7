/*
 * Hands Dagger the view it was built with, so that PersonalTailorPresenter's injected constructor
 * can receive it.
 */
package com.spark.peak.personaltailor;

import dagger.Module;
import dagger.Provides;

@Module
public class PersonalTailorModule {

    private final PersonalTailorContract.MvpView view;

    public PersonalTailorModule(PersonalTailorContract.MvpView view) {
        this.view = view;
    }

    @Provides
    PersonalTailorContract.MvpView provideView() {
        return view;
    }
}
