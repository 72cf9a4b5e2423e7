/*
 * Download progress snapshot carried as a Parcelable. The two byte counts are fixed at
 * construction, while position is a mutable slot that the public constructor leaves at 0.
 */
package com.spark.peak.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadBean implements Parcelable {

    public int position;
    public final long currentFileSize;
    public final long totalFileSize;

    /**
     * Sets only the byte counts; position stays 0 until a caller assigns it.
     */
    public DownloadBean(long currentFileSize, long totalFileSize) {
        this.currentFileSize = currentFileSize;
        this.totalFileSize = totalFileSize;
    }

    /**
     * Reads position, currentFileSize and totalFileSize in writeToParcel's order, so position is
     * restored from the parcel instead of falling back to 0.
     */
    protected DownloadBean(Parcel in) {
        position = in.readInt();
        currentFileSize = in.readLong();
        totalFileSize = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeLong(currentFileSize);
        dest.writeLong(totalFileSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadBean> CREATOR = new Creator<DownloadBean>() {
        @Override
        public DownloadBean createFromParcel(Parcel in) {
            return new DownloadBean(in);
        }

        @Override
        public DownloadBean[] newArray(int size) {
            return new DownloadBean[size];
        }
    };
}
