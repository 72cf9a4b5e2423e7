/*
 * Callbacks of the nickname presenter: progress, its end, an error text, or success.
 */
package com.spark.peak.alternickname;

public interface AlterNickNameContract {

    interface View2 {

        void showLoading(String msg);

        void hideLoading();

        void showError(String msg);

        void showModifySuccess();
    }
}
