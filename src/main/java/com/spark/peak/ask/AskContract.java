/*
 * Callbacks of the ask tab presenter: a message, the end of loading, an error, and the grade tags.
 */
package com.spark.peak.ask;

import com.spark.peak.bean.GradesTagBean;

public interface AskContract {

    interface View2 {

        void showMessage(String message);

        void onLoadComplete();

        void showError(String error);

        void showGradeTags(GradesTagBean tagBean);
    }
}
