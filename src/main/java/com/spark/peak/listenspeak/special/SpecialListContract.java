/*
 * Callbacks AudioResourcePresenter makes on the special-list screen. onListLoaded receives one
 * page together with its next-page marker.
 */
package com.spark.peak.listenspeak.special;

import com.spark.peak.listenspeak.bean.SpecialListResponse;

public interface SpecialListContract {

    interface AudioResourceView {
        void showError(String msg);

        void hideLoading();

        void showMessage(String msg);

        void onListLoaded(SpecialListResponse response);
    }
}
