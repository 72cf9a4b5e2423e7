/*
 * Callbacks LeavemsgPresenter drives: showMessage before a load, hideLoading when it ends, then
 * showList, showDetail or showError.
 */
package com.spark.peak.editormessage;

import com.spark.peak.bean.LeavemsgDetail;

import java.util.List;

public interface LeavemsgContract {

    interface MvpView {

        void showMessage(String message);

        void hideLoading();

        void showError(String message);

        void showList(List<LeavemsgDetail> list);

        void showDetail(LeavemsgDetail msgDetail);
    }
}
