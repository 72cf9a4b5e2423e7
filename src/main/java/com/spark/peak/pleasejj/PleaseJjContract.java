/*
 * Callbacks from PleaseJjPresenter: tag data, submit success, error text, and hiding the loading
 * state after a submit.
 */
package com.spark.peak.pleasejj;

import com.spark.peak.bean.GradesTagBean;

public interface PleaseJjContract {

    interface PleaseJjView {

        void showError(String error);

        void hideLoading();

        void showMessage(String message);

        void onSubmitSuccess();

        void showTags(GradesTagBean tags);
    }
}
