/*
 * Callbacks a resource page's presenter can call on its view; onListLoaded takes a raw List and
 * onDataReceived an Object, so callers cast.
 */
package com.spark.peak.coolibookbackup.fragments;

import java.util.List;

public interface BookResourceContract {

    interface ResourceActionListener {
        void showMessage(String message);

        void hideLoading();

        void showError(String message);

        void onListLoaded(List list);

        void onDataReceived(Object data);

        void onMessageReceived(String message);
    }
}
