/*
 * Screen callbacks for the patch test. PatchTestPresenter calls showError, onAudioUrlReceived and
 * onSubtitlesLoaded, and it calls each of them on the Android main thread.
 */
package com.spark.peak.patchtestfragment;

import com.spark.peak.bean.SubtitleBean;

import java.util.List;

public interface PatchTestContract {

    interface View {

        void showMessage(String message);

        void onReloadRequested();

        void showError(String errorMsg);

        void onAudioUrlReceived(String url);

        void onSubtitlesLoaded(List<SubtitleBean> items);

        void onBufferProgress(long progress, long total, boolean isBuffer);

        void onDataReceived(byte[] audio);
    }
}
