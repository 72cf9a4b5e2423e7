/*
 * Screen callbacks for adding a book: messages, errors, loading end, success.
 */
package com.spark.peak.addbook;

public interface AddBookContract {

    interface AskEditorView {

        void showMessage(String message);

        void hideLoading();

        void showError(String message);

        void onAddSuccess();
    }
}
