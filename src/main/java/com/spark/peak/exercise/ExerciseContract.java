/*
 * Callbacks for the exercise screen: loading and error feedback, and the barrier list once it has
 * loaded.
 */
package com.spark.peak.exercise;

import com.spark.peak.bean.BarrierBean;

import java.util.List;

public interface ExerciseContract {

    interface ExerciseView {

        void showMessage(String message);

        void hideLoading();

        void showError(String message);

        void onDataLoaded(List<BarrierBean> list);
    }
}
