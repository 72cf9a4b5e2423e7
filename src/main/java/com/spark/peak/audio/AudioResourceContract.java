/*
 * Callbacks AudioResourcePresenter uses to report errors, download progress, the playback URL, a
 * finished download and parsed subtitles to its screen.
 */
package com.spark.peak.audio;

import com.spark.peak.bean.SubtitleBean;

import java.util.List;

public interface AudioResourceContract {

    interface AudioResourceView {
        void showMessage(String message);

        void hideLoading();

        void showError(String message);

        void onDownloadProgress(long currentProgress, long totalProgress, boolean done);

        void onUrlReady(String url);

        void onDownloadSuccess();

        void onSubtitlesLoaded(List<SubtitleBean> subtitles);
    }
}
