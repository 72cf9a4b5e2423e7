/*
 * Callbacks of the presenter for asking about a book question: progress, its end, an error, and
 * the submit result.
 */
package com.spark.peak.answerquestion;

public interface AnswerQuesContract {

    interface View2 {

        void showMessage(String string);

        void hideLoading();

        void showError(String errorMsg);

        void onSubmitResult(Boolean isSuccess);
    }
}
