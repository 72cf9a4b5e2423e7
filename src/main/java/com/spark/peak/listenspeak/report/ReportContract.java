/*
 * Callbacks the report screen's presenter can make on its view.
 */
package com.spark.peak.listenspeak.report;

public interface ReportContract {

    interface MvpView {
        void showToast(String msg);

        void hideProgress();

        void showError(String msg);
    }
}
