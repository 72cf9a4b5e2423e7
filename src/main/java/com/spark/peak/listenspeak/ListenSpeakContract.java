/*
 * Callbacks for the listening and speaking screen: loading feedback, load errors, the region list,
 * and the data for a chosen region and study period.
 */
package com.spark.peak.listenspeak;

import com.spark.peak.bean.RegionBean;
import com.spark.peak.listenspeak.bean.ListenSpeakData;

import java.util.List;

public interface ListenSpeakContract {

    interface ListenSpeakView {
        void showMessage(String message);

        void hideProgress();

        void onLoadError(String message);

        void onDataLoaded(ListenSpeakData data);

        void onRegionsLoaded(List<RegionBean> regionList);
    }
}
