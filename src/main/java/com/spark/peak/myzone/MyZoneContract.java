/*
 * Callbacks that MyZonePresenter uses; refreshUserInfo asks the view to redraw from the stored
 * user.
 */
package com.spark.peak.myzone;

public interface MyZoneContract {

    interface View {

        void showMessage(String message);

        void hideLoading();

        void showError(String message);

        void refreshUserInfo();
    }
}
