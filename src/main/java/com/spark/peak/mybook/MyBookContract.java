/*
 * Callbacks that MyBookPresenter drives: loading text, errors, the fetched book list, and a
 * refresh request after a book is bound.
 */
package com.spark.peak.mybook;

import com.spark.peak.bean.MyBookListBean;

import java.util.List;

public interface MyBookContract {

    interface MyBookView {

        void showMessage(String message);

        void hideLoading();

        void showError(String message);

        void showBooks(List<MyBookListBean> books);

        void refreshBooks();
    }
}
