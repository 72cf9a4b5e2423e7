package com.spark.peak.bean;

import android.view.View;

/**
 * Mutable holder that ties a book file to a View. No field is checked or copied.
 */
public class BookContract {
    public String bookName;
    public int mediaType;
    public String fileName;
    public View mView;
    public String url;
    public long mContentLength;
    public long mBytesRead;
    public boolean stop;
    public ResBean mResBean;
}
