/*
 * Supplies the answer card screen as AnswerPresenter's view.
 */
package com.spark.peak.answercard;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedBackModule {

    private final AnswerCardContract.View view;

    public FeedBackModule(AnswerCardContract.View view) {
        this.view = view;
    }

    @Provides
    AnswerCardContract.View provideView() {
        return view;
    }
}
