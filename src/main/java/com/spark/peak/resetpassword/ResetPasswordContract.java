/*
 * The callbacks ActivityModule2 makes on the main thread: a wait message, hiding it, errors, reset
 * or bind success, the grade list, and grade saved.
 */
package com.spark.peak.resetpassword;

import com.spark.peak.bean.GradesBean;

import java.util.List;

public interface ResetPasswordContract {

    interface MvpView {

        void showMessage(String message);

        void hideLoading();

        void showError(String message);

        void onResetSuccess();

        void showGrades(List<GradesBean> data);

        void onGradeSuccess();
    }
}
