/*
 * Callbacks LoginPresenter makes. navigateToPerfectInfo receives the third-party id when that
 * account has no user yet.
 */
package com.spark.peak.login;

public interface LoginContract {

    interface MvpView {

        void showLoading(String message);

        void hideLoading();

        void showError(String error);

        void onLoginSuccess(String message);

        void navigateToPerfectInfo(String thirdId);
    }
}
