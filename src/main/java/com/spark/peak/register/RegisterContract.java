/*
 * Callbacks for registration: results of sending the code, toasts, the grade list, and the final
 * success after a grade is set.
 */
package com.spark.peak.register;

import com.spark.peak.bean.GradesBean;

import java.util.List;

public interface RegisterContract {

    interface RegisterView {

        void showToast(String msg);

        void showProgress();

        void showCodeError(String msg);

        void onCodeSent(String msg);

        void loadGradeList();

        void showGrades(List<GradesBean> list);

        void onRegisterSuccess();
    }
}
