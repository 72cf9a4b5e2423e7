/*
 * Callbacks SpecialTrainingPresenter makes on the training screen. A paper's items arrive through
 * onPaperLoaded, and a marked hand-in arrives through showReport.
 */
package com.spark.peak.listenspeak.specialtraining;

import com.spark.peak.listenspeak.bean.LSReportBean;
import com.spark.peak.listenspeak.bean.SpecialListBean;

import java.util.ArrayList;

public interface SpecialTrainingContract {

    interface MvpView {
        void showToast(String message);

        void hideLoading();

        void showError(String message);

        void showReport(LSReportBean bean);

        void onPaperLoaded(ArrayList<SpecialListBean> list);
    }
}
