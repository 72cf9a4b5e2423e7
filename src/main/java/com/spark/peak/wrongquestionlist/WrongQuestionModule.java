/*
 * Dagger module that supplies the WrongDetailView given at construction, so the injected
 * ActivityModule presenter receives the screen as its view.
 */
package com.spark.peak.wrongquestionlist;

import dagger.Module;
import dagger.Provides;

@Module
public class WrongQuestionModule {

    private final ListenerFactory.WrongDetailView view;

    public WrongQuestionModule(ListenerFactory.WrongDetailView view) {
        this.view = view;
    }

    @Provides
    ListenerFactory.WrongDetailView provideView() {
        return view;
    }
}
