/*
 * Callbacks CatalogPresenter uses to give a screen directory lists, a directory's questions, or an
 * error message.
 */
package com.spark.peak.catalog;

import com.spark.peak.bean.BookDirBean;
import com.spark.peak.bean.ErrorQuestion;

import java.util.List;

public interface CatalogContract {

    interface View {

        void showDirs(List<BookDirBean> dirs);

        void showQuestions(List<ErrorQuestion> questions);

        void showError(String error);
    }
}
