/*
 * Callbacks MainPresenter makes. showVersionUpdate receives the server's newest version, and
 * shareApp receives a download address.
 */
package com.spark.peak.main;

import com.spark.peak.bean.VersionBean;

public interface MainContract {

    interface View {

        void showMessage(String message);

        void hideLoading();

        void showError(String errorMsg);

        void showVersionUpdate(VersionBean versionBean);

        void shareApp(String downloadUrl);
    }
}
