// Stand-in for blankj utilcode's FileUtils (old 1.x package), which can't be had here: the one
// called helper, on java.io.
package com.blankj.utilcode.utils;

import java.io.File;
import java.io.IOException;

public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes the file if it exists, makes its folders and creates it empty; true on success. */
    public static boolean createFileByDeleteOldFile(File file) {
        if (file == null) return false;
        if (file.exists() && !file.delete()) return false;
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
