/*
 * Callbacks of the answer submission: progress, its end, a toast text, and whether the answers
 * were accepted.
 */
package com.spark.peak.answercard;

public interface AnswerCardContract {

    interface View {

        void showProgress(String msg);

        void hideProgress();

        void showToast(String msg);

        void onSubmitResult(Boolean result);
    }
}
