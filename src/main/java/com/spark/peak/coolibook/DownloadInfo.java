package com.spark.peak.coolibook;

import android.view.View;

import com.spark.peak.bean.ResBean;

/**
 * One resource to download or being downloaded: its book, the row view that shows its progress, the
 * FileUtils2 type it is saved under and the bytes read so far of its length.
 */
public class DownloadInfo {
    public View view;
    public String bookName;
    public String bookId;
    public ResBean resBean;
    public int type;
    public long bytesRead;
    public long contentLength;
}
