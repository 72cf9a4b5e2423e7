/*
 * View contract for the patch test screen: a question list or a single question, plus toast,
 * loading and message callbacks.
 */
package com.spark.peak.patchtest;

import com.spark.peak.bean.PatchQuestion;

import java.util.List;

public interface FeedBackModule {

    interface AudioResourceView {

        void showToast(String msg);

        void dismissLoading();

        void showMessage(String msg);

        void setQuestions(List<PatchQuestion> questions);

        void setSingleQuestion(PatchQuestion question);
    }
}
