/*
 * Screen callbacks for ContinueDoPresenter: book details, the study icons for the book's tests,
 * the patch tests to open, and messages and errors.
 */
package com.spark.peak.continuedo;

import com.spark.peak.bean.BookBean;
import com.spark.peak.bean.PatchTest;
import com.spark.peak.bean.RelateBean;

import java.util.List;

public interface ContinueDoContract {

    interface ContinueDoView {
        void showMessage(String message);

        void hideLoading();

        void showError(String message);

        void openPatchTest(List<PatchTest> patchTests);

        void onBookLoaded(BookBean book);

        void updateStudyIcons(List<RelateBean> relateBeanList);
    }
}
