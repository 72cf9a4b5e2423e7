/*
 * Reads the installed versionName, compares dotted version strings and downloads a version's file.
 * with wraps a Context that download uses for the target folder and its toasts. download writes
 * the response body to disk on the io thread and reports success or failure on the main thread.
 */
package com.spark.peak.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.Toast;

import com.spark.peak.data.remote.api.RetrofitClient;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okio.BufferedSink;
import okio.Okio;

/** The installed version, version comparison, and downloading a new version's file. */
public class VersionUtils {

    private final Context context;

    private VersionUtils(Context context) {
        this.context = context;
    }

    public static VersionUtils with(Context context) {
        return new VersionUtils(context);
    }

    public static String getVersionName(Context context) {
        try {
            // A package the package manager cannot find yields an empty string rather than an
            // exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 1 when a is newer than b, -1 when older, 0 when the same; parts compare as numbers, so "1.10" is newer than "1.9". */
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        // Missing parts count as 0, so "1.2" equals "1.2.0". For "1.10" against "1.9", the first
        // parts are 1 and 1, then 10 > 9 returns 1. A non-numeric part makes parseInt throw
        // NumberFormatException.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p > q ? 1 : -1;
            }
        }
        return 0;
    }

    /** Saves the file at url as "title_version.apk" in the app's download folder. */
    public void download(String url, String title, String version) {
        // The file goes into app-specific external storage, and a file already there under the
        // same name is overwritten.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), title + "_" + version + ".apk");
        Toast.makeText(context, "正在下载新版本", Toast.LENGTH_SHORT).show();
        // Uses RetrofitClient's ApiService rather than one given to this object.
        RetrofitClient.getApiService().download(url)
                .subscribeOn(Schedulers.io())
                .map(body -> {
                    // try-with-resources closes the sink, flushing its buffered bytes before the
                    // File is passed on; an IOException while writing reaches the failure toast.
                    try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                        sink.writeAll(body.source());
                    }
                    return file;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(f -> Toast.makeText(context, "下载完成：" + f.getPath(), Toast.LENGTH_LONG).show(),
                        e -> Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show());
    }
}
