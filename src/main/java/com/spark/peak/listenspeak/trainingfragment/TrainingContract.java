/*
 * Callbacks TrainingPresenter makes. A problem load begins with showMessage, ends with
 * onLoadComplete either way, then delivers problems or a warning. Audio addresses arrive on their
 * own through onAudioUrlReceived.
 */
package com.spark.peak.listenspeak.trainingfragment;

import com.spark.peak.listenspeak.bean.ProblemBean;

import java.util.List;

public interface TrainingContract {

    interface TrainingView {
        void showMessage(String message);

        void onLoadComplete();

        void showWarning(String warning);

        void onProblemsLoaded(List<ProblemBean> problems);

        void onAudioUrlReceived(String audioUrl);
    }
}
