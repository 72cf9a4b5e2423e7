/*
 * Provides the question-asking screen as the presenter's view, so submit results come back to it.
 */
package com.spark.peak.answerquestion;

import dagger.Module;
import dagger.Provides;

@Module
public class AnswerQuesModule {

    private final AnswerQuesContract.View2 view;

    public AnswerQuesModule(AnswerQuesContract.View2 view) {
        this.view = view;
    }

    @Provides
    AnswerQuesContract.View2 provideView() {
        return view;
    }
}
