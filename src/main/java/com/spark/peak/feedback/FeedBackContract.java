/*
 * Callbacks for the feedback screen: loading, errors, and a successful submission.
 */
package com.spark.peak.feedback;

public interface FeedBackContract {

    interface View {

        void showLoading(String msg);

        void hideLoading();

        void showError(String msg);

        void onFeedbackSuccess();
    }
}
