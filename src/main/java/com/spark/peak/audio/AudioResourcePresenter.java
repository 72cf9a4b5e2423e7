/*
 * Gets what an audio resource screen needs from ApiService: the subtitle file parsed into
 * SubtitleBean lines, the playback URL of a ResBean, and the resource file saved to local storage.
 * Each call does its network and file work on an IO thread and delivers results to the view on the
 * main thread. The three calls are independent and share only the injected view and api.
 */
package com.spark.peak.audio;

import com.spark.peak.bean.ResBean;
import com.spark.peak.bean.SubtitleBean;
import com.spark.peak.data.remote.api.ApiService;
import com.spark.peak.utils.FileUtils2;
import com.spark.peak.utils.SubtitleParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AudioResourcePresenter {

    private final AudioResourceContract.AudioResourceView view;
    private final ApiService api;

    @Inject
    public AudioResourcePresenter(AudioResourceContract.AudioResourceView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /** The .lrc file's lines, in time order. */
    public void loadSubtitles(String lrcUrl) {
        api.download(lrcUrl)
                .subscribeOn(Schedulers.io())
                .map(body -> {
                    List<SubtitleBean> subtitles = new ArrayList<>();
                    // Parsing runs inside map, still on the IO thread, so the main thread gets
                    // only the finished list; a parse exception goes to the error branch.
                    SubtitleParser.parse(body.byteStream(), subtitles);
                    return subtitles;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onSubtitlesLoaded, e -> view.showError("字幕加载失败"));
    }

    /** The address the resource is played from. */
    public void loadResUrl(ResBean res) {
        api.resUrl(res.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // errcode 0 carries the URL in data; any other code shows the server's errmsg.
                    if (bean.errcode == 0) {
                        view.onUrlReady(bean.data);
                    } else {
                        view.showError(bean.errmsg);
                    }
                }, e -> view.showError("网络连接失败"));
    }

    /** Saves the file where the book's resources are read from; it is put in place once complete. */
    public void downloadRes(String url, String bookName, String resName) {
        // The target file is fixed before the request starts; bytes are written to a sibling .part
        // file first.
        File file = FileUtils2.getResourceFile(8, bookName, resName);
        api.download(url)
                .subscribeOn(Schedulers.io())
                .flatMap(body -> Observable.<long[]>create(emitter -> {
                    // Only a body whose content subtype is octet-stream is accepted; a missing
                    // content type or any other subtype fails the download before anything is
                    // written.
                    if (body.contentType() == null || !"octet-stream".equals(body.contentType().subtype())) {
                        throw new IOException("not a file: " + url);
                    }
                    File part = new File(file.getPath() + ".part");
                    // Creating the final file's parent also covers the .part file in the same
                    // directory; the result is ignored, so a failure surfaces when the stream
                    // opens.
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length, and that -1 is passed
                    // on as the total.
                    long total = body.contentLength();
                    long read = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            read += n;
                            // Each chunk emits the running count and the total. For example, a
                            // 20000-byte body may emit 8192, 16384 and 20000, though reads can
                            // return less than the buffer.
                            emitter.onNext(new long[]{read, total});
                        }
                    }
                    // The file appears under its real name only after the whole body is written
                    // and the streams are closed. A failed rename leaves the .part file and
                    // reports an error.
                    if (!part.renameTo(file)) {
                        throw new IOException("can't save " + file);
                    }
                    emitter.onComplete();
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> view.onDownloadProgress(p[0], p[1], p[1] > 0 && p[0] >= p[1]), e -> view.showError("下载失败"), view::onDownloadSuccess);
    }
}
