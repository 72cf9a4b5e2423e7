/*
 * Lyric file name and URL, sent as a Parcel with both strings written and read in the same order.
 */
package com.spark.peak.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResLrcBean implements Parcelable {
    public String lrcFileName;
    public String lrcUrl;

    /**
     * Reads lrcFileName before lrcUrl, matching writeToParcel; swapping either side swaps the two
     * values.
     */
    protected ResLrcBean(Parcel in) {
        lrcFileName = in.readString();
        lrcUrl = in.readString();
    }

    public static final Creator<ResLrcBean> CREATOR = new Creator<ResLrcBean>() {
        @Override
        public ResLrcBean createFromParcel(Parcel in) {
            return new ResLrcBean(in);
        }

        @Override
        public ResLrcBean[] newArray(int size) {
            return new ResLrcBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lrcFileName);
        dest.writeString(lrcUrl);
    }
}
