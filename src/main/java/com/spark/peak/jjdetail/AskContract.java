/*
 * Callbacks for the question detail screen: loading and errors, the loaded details, a successful
 * follow, the share link, and a request for another answer page.
 */
package com.spark.peak.jjdetail;

import com.spark.peak.bean.QuestionDetails;

public interface AskContract {

    interface AskView {

        void showMessage(String message);

        void dismissLoading();

        void showError(String msg);

        void onDetailsLoaded(QuestionDetails details);

        void onFollowSuccess();

        void showShareDialog(String url);

        void loadAnswerPage(int nextPage);
    }
}
