package com.spark.peak.coolibook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.bean.ResBean;
import com.spark.peak.data.download.db.DownloadDbHelper;
import com.spark.peak.data.remote.api.ApiService;
import com.spark.peak.utils.DensityUtils;
import com.spark.peak.utils.FileUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Downloads a book's resources one after another, to where FileUtils2 says, keeping each unfinished
 * download's progress in DownloadDbHelper. The book, its resources, the "download all" button and the
 * Handler it is told through are kept for the whole app: with() only gives the calls an Activity's
 * services. The Handler gets 0x100 the button's text ("downloadTextResId"), 0x101 whether it is enabled
 * ("enabled"), 0x102 a download failed, 0x103 downloading paused.
 */
public class AppSettings {

    private static final int TEXT = 0x100;
    private static final int ENABLED = 0x101;
    private static final int FAILED = 0x102;
    private static final int PAUSED = 0x103;

    /** Set to stop downloading after the chunk being read. */
    public static boolean paused;
    public static boolean offline;
    /** The resource rows on screen, whose views show their resource's progress. */
    public static List<DownloadInfo> downloadInfoList = new ArrayList<>();

    private static final List<DownloadInfo> tasks = new ArrayList<>();
    private static boolean running;
    private static TextView downloadView;
    private static Handler handler;
    private static List<ResBean> resources = new ArrayList<>();
    private static String bookName;

    private final Context context;
    private final ApiService api;
    private final DownloadDbHelper db;

    private AppSettings(Activity activity) {
        context = activity;
        api = ((PeakApplication) activity.getApplication()).getAppComponent().apiService();
        db = new DownloadDbHelper(activity);
    }

    public static AppSettings with(Activity activity) {
        return new AppSettings(activity);
    }

    /** Forgets the rows of the screen being left. */
    public static void clearCache() {
        downloadInfoList.clear();
    }

    public AppSettings setDownloadView(TextView view) {
        downloadView = view;
        return this;
    }

    public AppSettings setHandler(Handler h) {
        handler = h;
        return this;
    }

    public AppSettings setResources(List<ResBean> list) {
        resources = list;
        return this;
    }

    public AppSettings setBookName(String name) {
        bookName = name;
        return this;
    }

    /** Queues the downloads not queued yet. */
    public AppSettings addTasks(List<DownloadInfo> list) {
        for (DownloadInfo info : list) {
            if (find(tasks, info.resBean.id) == null) {
                tasks.add(info);
            }
        }
        return this;
    }

    /** Downloads this resource (after those queued before it). */
    public void download(DownloadInfo info) {
        paused = false;
        addTasks(Collections.singletonList(info));
        start();
    }

    /** Downloads the queued resources; with none queued, those of the book not downloaded yet. */
    public void start() {
        if (tasks.isEmpty()) {
            for (ResBean res : resources) {
                if (!downloaded(res)) {
                    DownloadInfo info = new DownloadInfo();
                    info.bookName = bookName;
                    info.resBean = res;
                    info.type = 8;
                    tasks.add(info);
                }
            }
        }
        if (!running) {
            running = true;
            next();
        }
        updateState();
    }

    /** Tells the button its text for the book: all downloaded, downloading, paused or part done, or none. */
    public void updateState() {
        boolean all = true;
        boolean partly = false;
        for (ResBean res : resources) {
            all &= downloaded(res);
            partly |= db.exists(db.getReadableDatabase(), res.downloadUrl);
        }
        int text = all ? R.string.cool_i_book_resource_all_downloaded
                : running && !paused ? R.string.cool_i_book_resource_pause_download
                : paused || partly ? R.string.cool_i_book_resource_continue_download
                : R.string.cool_i_book_resource_download_all;
        Bundle bundle = new Bundle();
        bundle.putInt("downloadTextResId", text);
        send(TEXT, bundle);
        bundle = new Bundle();
        bundle.putBoolean("enabled", !all);
        send(ENABLED, bundle);
    }

    private boolean downloaded(ResBean res) {
        File file = FileUtils2.getResourceFile(8, bookName, res.resName);
        return file.isFile() && !db.exists(db.getReadableDatabase(), res.downloadUrl);
    }

    private void next() {
        if (paused || tasks.isEmpty()) {
            running = false;
            if (paused) {
                send(PAUSED, new Bundle());
            }
            updateState();
            return;
        }
        DownloadInfo info = tasks.get(0);
        api.download(info.resBean.downloadUrl)
                .subscribeOn(Schedulers.io())
                .flatMap(body -> Observable.<DownloadInfo>create(emitter -> save(info, body, emitter)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, e -> {
                    tasks.remove(info);
                    send(FAILED, new Bundle());
                    next();
                }, () -> {
                    if (info.bytesRead >= info.contentLength) {
                        tasks.remove(info);
                    }
                    show(info);
                    next();
                });
    }

    /** Reads the file into place, stopping when paused; the row stays in the database until it is complete. */
    private void save(DownloadInfo info, ResponseBody body, ObservableEmitter<DownloadInfo> emitter) throws IOException {
        String url = info.resBean.downloadUrl;
        if (body.contentType() == null || !"octet-stream".equals(body.contentType().subtype())) {
            throw new IOException("not a file: " + url);
        }
        File file = FileUtils2.getResourceFile(info.type, info.bookName, info.resBean.resName);
        file.getParentFile().mkdirs();
        info.bytesRead = 0;
        info.contentLength = body.contentLength();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; !paused && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                info.bytesRead += n;
                db.save(url, info.bytesRead, info.contentLength);
                emitter.onNext(info);
            }
        }
        if (info.bytesRead >= info.contentLength) {
            db.delete(url);
        }
        emitter.onComplete();
    }

    /** Shows the progress on the task's view and on the row of its resource. */
    private void show(DownloadInfo info) {
        DownloadInfo row = find(downloadInfoList, info.resBean.id);
        for (View view : new View[]{info.view, row == null ? null : row.view}) {
            if (view == null) {
                continue;
            }
            boolean done = info.bytesRead >= info.contentLength;
            TextView percentage = view.findViewById(R.id.tv_download_percentage);
            if (percentage != null) {
                percentage.setText(done ? "" : String.format("%.1f%%", 100f * info.bytesRead / info.contentLength));
            }
            ImageView icon = view.findViewById(R.id.iv_download_icon);
            if (icon != null) {
                icon.setImageResource(done ? R.mipmap.icon_downloaded : R.mipmap.icon_download);
            }
            View bar = view.findViewById(R.id.download_progress);
            if (bar != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bar.getLayoutParams();
                int width = context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 10.0F) * 2;
                params.width = done ? 0 : (int) (width * info.bytesRead / info.contentLength);
                bar.setLayoutParams(params);
            }
        }
    }

    private static DownloadInfo find(List<DownloadInfo> list, String resId) {
        for (DownloadInfo info : list) {
            if (info.resBean != null && info.resBean.id.equals(resId)) {
                return info;
            }
        }
        return null;
    }

    /** Through the Handler, or without one the text straight to the button. */
    private void send(int what, Bundle data) {
        if (handler != null) {
            Message message = handler.obtainMessage(what);
            message.setData(data);
            handler.sendMessage(message);
        } else if (what == TEXT && downloadView != null) {
            downloadView.setText(data.getInt("downloadTextResId"));
        }
    }
}
