/*
 * Callbacks that the error-input presenter drives: a loading message and its dismissal, an error
 * text, the loaded questions, and whether a submission succeeded.
 */
package com.spark.peak.errorinput;

import com.spark.peak.bean.ErrorQuestion;

import java.util.List;

public interface ErrorInputContract {

    interface MvpView {

        void showMessage(String message);

        void hideLoading();

        void showError(String message);

        void showQuestions(List<ErrorQuestion> errorQuestions);

        void showSubmitResult(Boolean isSuccess);
    }
}
