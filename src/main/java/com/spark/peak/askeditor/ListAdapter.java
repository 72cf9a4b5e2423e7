package com.spark.peak.askeditor;

/** The contract of the ask-the-editor screen. */
public interface ListAdapter {

    interface AskEditorView {

        void showMessage(String message);

        void hideLoading();

        void showError(String message);

        void onSubmitSuccess();
    }
}
