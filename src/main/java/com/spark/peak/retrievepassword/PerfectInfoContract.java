/*
 * The callbacks PerfectInfoPresenter makes: progress and errors while a code is checked, and a
 * sent code or a countdown failure.
 */
package com.spark.peak.retrievepassword;

public interface PerfectInfoContract {

    interface PerfectInfoView {

        void showProgress(String msg);

        void hideProgress();

        void showError(String msg);

        void onVerifyCodeSent(String verifyCodeS);

        void navigateToResetPassword();

        void onCountdownError(String errorMessage);
    }
}
