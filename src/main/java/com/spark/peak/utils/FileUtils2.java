package com.spark.peak.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.spark.peak.PeakApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's files, under its external files folder (the cache folder when there is none), one folder per
 * type: 1 image, 2 video, 3 audio, 4 document, any other a book resource.
 */
public class FileUtils2 {

    private static File dir(int type) {
        Context context = PeakApplication.getContext();
        File root = context.getExternalFilesDir(null);
        String name = type == 1 ? "image" : type == 2 ? "video" : type == 3 ? "audio" : type == 4 ? "doc" : "resource";
        return new File(root != null ? root : context.getCacheDir(), name);
    }

    /** Where a book's resource is saved: the type's folder, the book's folder, the resource's name. */
    public static File getResourceFile(int type, String bookName, String resName) {
        return new File(new File(dir(type), validateName(bookName)), validateName(resName));
    }

    /** A new file in the type's folder (a picture gets ".jpg"), or null when the folder can't be made. */
    public static File createMediaFile(int type, String name) {
        File dir = dir(type);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, type == 1 ? name + ".jpg" : name);
    }

    public static Uri createImageUri(int type, String name) {
        File file = createMediaFile(type, name);
        return file == null ? null : Uri.fromFile(file);
    }

    public static void copy(Uri from, Uri to) {
        ContentResolver resolver = PeakApplication.getContext().getContentResolver();
        try (InputStream in = resolver.openInputStream(from); OutputStream out = resolver.openOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The type by the name's extension: 4 document, 2 video, 3 audio, 8 any other. */
    public static int getFileType(String fileName) {
        String name = fileName.toLowerCase();
        if (name.endsWith(".pdf") || name.endsWith(".doc") || name.endsWith(".txt")) {
            return 4;
        } else if (name.endsWith(".mp4") || name.endsWith(".avi")) {
            return 2;
        } else if (name.endsWith(".mp3") || name.endsWith(".wav")) {
            return 3;
        }
        return 8;
    }

    /** The name with the characters a file name can't hold replaced by "_". */
    public static String validateName(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }
}
