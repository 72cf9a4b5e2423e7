/*
 * Callbacks BookPresenter reports to: test lists go to onListReceived, and both patch tests and
 * directories arrive untyped through onDataReceived.
 */
package com.spark.peak.coolibookbackup.fragments;

import java.util.List;

public interface ListContract {

    interface ResourceActionListener {
        void showMessage(String message);

        void hideLoading();

        void showError(String errorMessage);

        void onDataReceived(Object o);

        void showEmpty(String msg);

        void onListReceived(List list);
    }
}
