/*
 * Callbacks for the book detail screen: the loaded BookBean, loading text and errors.
 */
package com.spark.peak.mybook.detail;

import com.spark.peak.bean.BookBean;

public interface BookDetailContract {

    interface TabCheckListener {
        void onBookLoaded(BookBean book);

        void showMessage(String message);

        void dismissLoading();

        void showError(String message);
    }
}
