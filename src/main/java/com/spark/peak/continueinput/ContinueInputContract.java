/*
 * Callbacks ContinueInputPresenter uses to show the book's chapter tree, loading state and errors.
 */
package com.spark.peak.continueinput;

import com.spark.peak.bean.BookDirBean;

import java.util.List;

public interface ContinueInputContract {

    interface View {

        void showMessage(String message);

        void hideLoading();

        void showError(String errorMessage);

        void showDirs(List<BookDirBean> dirBeans);
    }
}
