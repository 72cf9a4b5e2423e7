/*
 * Measures and empties three folders: the internal cache, the external cache, and an optional
 * folder named by the caller, all listed by dirs. The size sums every file's length, walking
 * folders recursively. Clearing deletes each child tree depth first but leaves the folders
 * themselves in place.
 */
package com.spark.peak.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: its internal and external cache folders, plus an optional extra folder.
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) {
        return getTotalCacheSize(context, null);
    }

    public static String getTotalCacheSize(Context context, String extraDir) {
        long size = 0;
        // Null or missing entries from dirs add zero in sizeOf.
        for (File dir : dirs(context, extraDir)) {
            size += sizeOf(dir);
        }
        // A total under 1 MiB is shown in kilobytes, so 512000 bytes gives 500.00KB, while 2097152
        // bytes gives 2.00MB. Locale.US keeps the decimal separator a dot.
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
    }

    /** Deletes what the cache folders hold; the folders themselves stay. */
    public static void clearAllCache(Context context, String extraDir) {
        for (File dir : dirs(context, extraDir)) {
            File[] files = dir == null ? null : dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    delete(file);
                }
            }
        }
    }

    private static File[] dirs(Context context, String extraDir) {
        // getExternalCacheDir can return null when no external storage is available, and extraDir
        // may be null, so every caller checks each entry.
        return new File[]{context.getCacheDir(), context.getExternalCacheDir(),
                extraDir == null ? null : new File(extraDir)};
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        // A plain file lists as null and is deleted straight away. A folder is emptied first
        // because File.delete fails on a folder that still has contents.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }
}
