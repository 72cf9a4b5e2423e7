package com.spark.peak.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PhoneUtils {

    /** The source worked on the io thread, its answers handed to the main thread. */
    public static <T> Observable<T> observe(Observable<T> source) {
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** A mainland China mobile number: 11 digits, 1 then 3-9. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** Opens the text file in an app that shows text. */
    public static Intent getTextFileIntent(Context context, File file) {
        return view(context, file, "text/plain");
    }

    /** Opens the file in an app for its type, by its extension. */
    public static Intent getFileIntent(Context context, File file) {
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        return view(context, file, type == null ? "*/*" : type);
    }

    private static Intent view(Context context, File file, String type) {
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file), type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
