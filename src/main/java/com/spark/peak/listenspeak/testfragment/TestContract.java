/*
 * The view type TestPresenter receives through FeedBackModule.
 */
package com.spark.peak.listenspeak.testfragment;

public interface TestContract {

    interface MvpView {
        void showToast(String message);

        void hideLoading();

        void showError(String message);
    }
}
