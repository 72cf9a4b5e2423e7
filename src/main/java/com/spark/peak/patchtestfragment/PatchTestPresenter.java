/*
 * Loads a question's audio and its subtitles in the background, then hands each result to the view
 * on the Android main thread. If a load fails, the view gets a fixed Chinese error text through
 * showError instead. The two loads are independent of each other, so they can be started in either
 * order.
 */
package com.spark.peak.patchtestfragment;

import com.spark.peak.bean.SubtitleBean;
import com.spark.peak.data.model.media.ResourceItem;
import com.spark.peak.data.remote.api.ApiService;
import com.spark.peak.utils.SubtitleParser;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Fetches a question's audio (to a local file) and its subtitles. */
public class PatchTestPresenter {

    private final PatchTestContract.View view;
    private final ApiService api;
    private final ResourceItem resources;

    @Inject
    public PatchTestPresenter(PatchTestContract.View view, ApiService api, ResourceItem resources) {
        this.view = view;
        this.api = api;
        this.resources = resources;
    }

    public void loadAudio(String url) {
        // getResource resolves the given url into a string that is passed straight to
        // onAudioUrlReceived. Any error in that chain ends in the audio failure text.
        resources.getResource(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onAudioUrlReceived, e -> view.showError("音频加载失败"));
    }

    public void loadSubtitle(String url) {
        // The body is parsed inside map, before observeOn, so the stream is read on the io thread.
        // Each call fills a fresh list, and that list goes to onSubtitlesLoaded.
        api.download(url).map(body -> {
            List<SubtitleBean> subtitles = new ArrayList<>();
            SubtitleParser.parse(body.byteStream(), subtitles);
            return subtitles;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onSubtitlesLoaded, e -> view.showError("字幕加载失败"));
    }
}
