/*
 * Screen side of the answer-statistics page. The presenter reports either the statistics list or a
 * failure text.
 */
package com.spark.peak.personaltailor;

import com.spark.peak.bean.AnswerStatistic;

import java.util.List;

public interface PersonalTailorContract {

    interface MvpView {
        void showError(String message);

        void hideLoading();

        void onLoadFailed(String error);

        void showStatistics(List<AnswerStatistic> statistics);
    }
}
