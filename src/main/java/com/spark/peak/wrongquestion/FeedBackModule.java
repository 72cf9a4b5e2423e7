/*
 * Declares the callbacks AudioResourcePresenter uses to end loading, report errors and deliver the
 * statistics list.
 */
package com.spark.peak.wrongquestion;

import com.spark.peak.bean.WrongQuestionStatistics;

import java.util.List;

/** The contract of the wrong-question book screen. */
public interface FeedBackModule {

    interface AudioResourceView {

        void showError(String message);

        void hideLoading();

        void showMessage(String message);

        void showWrongQuestions(List<WrongQuestionStatistics> data);
    }
}
