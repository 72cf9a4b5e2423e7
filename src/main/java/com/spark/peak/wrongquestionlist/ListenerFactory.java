package com.spark.peak.wrongquestionlist;

import com.spark.peak.bean.WrongQuestionListBean;

/** The contract of the wrong-question list and detail screens. */
public interface ListenerFactory {

    interface WrongDetailView {

        void showError(String message);

        void hideLoading();

        void showMessage(String message);

        void showQuestionList(WrongQuestionListBean data);
    }
}
