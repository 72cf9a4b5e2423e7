package com.spark.peak.perfectinfo;

/** The contract of PerfectInfoActivity (named so by the screen). */
public interface AudioResourcePresenter {

    interface PerfectInfoView {

        void onCodeSent(String phone);

        void onCountdownError(String message);

        void showMessageDialog(String message);

        void dismissLoading();

        void showToast(String s);

        void onVerifyCodeChecked(boolean usePasswordOnly);

        void onBindSuccess();
    }
}
