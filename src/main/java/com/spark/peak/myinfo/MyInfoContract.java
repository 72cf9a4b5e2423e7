/*
 * Callbacks that MyInfoPresenter uses: errors, the grade choices, refresh requests after profile,
 * grade or head changes, and clearing data before going to login.
 */
package com.spark.peak.myinfo;

import com.spark.peak.bean.GradesBean;

import java.util.List;

public interface MyInfoContract {

    interface MyInfoView {

        void showMessage(String message);

        void hideProgress();

        void showError(String message);

        void clearUserData();

        void navigateToLogin();

        void refreshHead();

        void showGradeDialog(List<GradesBean> grades);

        void refreshGrade();

        void refreshUserInfo();
    }
}
