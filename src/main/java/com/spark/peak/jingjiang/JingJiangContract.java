/*
 * Callbacks for a question list screen: loading and errors, the first page, further pages, and a
 * row whose follow succeeded.
 */
package com.spark.peak.jingjiang;

import com.spark.peak.bean.QuestionBean;

public interface JingJiangContract {

    interface View {

        void showLoading(String msg);

        void hideLoading();

        void showError(String msg);

        void showQuestions(QuestionBean questionBean);

        void onQuestionMarked(int position);

        void showMoreQuestions(QuestionBean questionBean);
    }
}
