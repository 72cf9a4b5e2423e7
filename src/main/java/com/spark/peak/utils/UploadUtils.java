/*
 * Sends image files to the server through an ApiService taken from the application's component and
 * turns each answer into the stored name or an error. Results are delivered on the main thread.
 * init must run before any upload, because send reads the static api field.
 */
package com.spark.peak.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.spark.peak.PeakApplication;
import com.spark.peak.data.remote.api.ApiService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uploads pictures to the server, which stores each and answers the name it is stored under.
 * Failed uploads call nothing.
 */
public class UploadUtils {

    private static ApiService api;

    public static void init(Context context) {
        // Casts the application context to PeakApplication, so an application of another class
        // throws ClassCastException here.
        api = ((PeakApplication) context.getApplicationContext()).getAppComponent().apiService();
    }

    public static void upload(String path, Consumer<String> onName) {
        send(new File(path)).observeOn(AndroidSchedulers.mainThread()).subscribe(onName, e -> { });
    }

    /** onNames gets the stored names joined with ",". */
    public static void uploadImages(ArrayList<Uri> uris, Consumer<String> onNames) {
        // concatMap sends the files one at a time in list order, so the joined names keep the
        // order of uris; toList waits for all of them, so one failure drops the whole result, and
        // an empty list gives an empty string.
        Observable.fromIterable(uris)
                .concatMap(uri -> send(new File(uri.getPath())))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(names -> onNames.accept(TextUtils.join(",", names)), e -> { });
    }

    private static Observable<String> send(File file) {
        // Every file is sent as image/jpeg, whatever its real format.
        return api.upload(file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .subscribeOn(Schedulers.io())
                .map(bean -> {
                    // A non-zero errcode becomes an IOException, so it takes the error path
                    // instead of being passed on as a name.
                    if (bean.errcode != 0) {
                        throw new IOException(bean.errmsg);
                    }
                    return bean.data;
                });
    }
}
