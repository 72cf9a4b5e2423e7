package com.spark.peak.data.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.spark.peak.coolibook.DownloadInfo;

/**
 * The downloads not finished yet, by URL: a row is written while a file is being downloaded and removed
 * when it is complete, so a file with a row is only part of the resource.
 */
public class DownloadDbHelper extends SQLiteOpenHelper {

    public DownloadDbHelper(Context context) {
        super(context, "download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE download (url TEXT PRIMARY KEY, bytes_read INTEGER, content_length INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean exists(SQLiteDatabase db, String url) {
        try (Cursor cursor = db.rawQuery("SELECT url FROM download WHERE url = ?", new String[]{url})) {
            return cursor.moveToFirst();
        }
    }

    /** The progress of an unfinished download, or null. */
    public DownloadInfo query(SQLiteDatabase db, String url) {
        try (Cursor cursor = db.rawQuery("SELECT bytes_read, content_length FROM download WHERE url = ?", new String[]{url})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            DownloadInfo info = new DownloadInfo();
            info.bytesRead = cursor.getLong(0);
            info.contentLength = cursor.getLong(1);
            return info;
        }
    }

    public void save(String url, long bytesRead, long contentLength) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("bytes_read", bytesRead);
        values.put("content_length", contentLength);
        getWritableDatabase().insertWithOnConflict("download", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(String url) {
        getWritableDatabase().delete("download", "url = ?", new String[]{url});
    }
}
