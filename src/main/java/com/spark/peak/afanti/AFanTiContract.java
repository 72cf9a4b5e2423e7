/*
 * Callbacks of the photo-search presenter: a loading message and its end, an error report, or the
 * found results.
 */
package com.spark.peak.afanti;

import com.spark.peak.bean.AfantiBean;

import java.util.List;

public interface AFanTiContract {

    interface View2 {

        void showLoading(String msg);

        void hideLoading();

        void showErrorAndExit(String msg);

        void showResults(List<AfantiBean> listData);
    }
}
