/*
 * Callbacks for the report screen. ReportPresenter calls only showReport and showError.
 */
package com.spark.peak.report;

import com.spark.peak.bean.ReportBean;

public interface ReportContract {

    interface ReportView {

        void showToast(String msg);

        void showProgress();

        void showError(String msg);

        void showReport(ReportBean result);
    }
}
