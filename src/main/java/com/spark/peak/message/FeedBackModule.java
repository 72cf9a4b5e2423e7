/*
 * View callbacks for the notification list and detail screens, both injected through the message
 * ActivityComponent.
 */
package com.spark.peak.message;

import com.spark.peak.bean.MessageBean;
import com.spark.peak.bean.MyMessageBean;

/**
 * The notification screens' contract.
 */
public interface FeedBackModule {

    interface AudioResourceView {

        void showMessage(String message);

        void hideLoading();

        void showError(String message);

        /**
         * The list screen's data arrives here, while the detail screen's data comes through
         * showDetail.
         */
        void showMessages(MyMessageBean data);

        void showDetail(MessageBean data);
    }
}
