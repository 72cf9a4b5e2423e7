/*
 * Carries one special item between Android components inside a Parcel. The constructor reads the
 * fields in exactly the order writeToParcel writes them, and CREATOR is the entry point Android
 * uses to rebuild the item.
 */
package com.spark.peak.listenspeak.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One item of a special type: its passage (content), question count and full score, and the signed-in
 * user's last score (null when never handed in).
 */
public class SpecialListBean implements Parcelable {

    public String id;
    public String title;
    public String content;
    public int type;
    public int problemCount;
    public int totalScore;
    public LastRecord lastRecord;

    /**
     * This type is Serializable rather than Parcelable, so the whole record goes into the parcel
     * with a single writeSerializable call.
     */
    public static class LastRecord implements Serializable {
        public double score;
    }

    protected SpecialListBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        content = in.readString();
        type = in.readInt();
        problemCount = in.readInt();
        totalScore = in.readInt();
        // The cast has to match what writeSerializable stored. Changing LastRecord's type on one
        // side alone breaks this read.
        lastRecord = (LastRecord) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(type);
        dest.writeInt(problemCount);
        dest.writeInt(totalScore);
        dest.writeSerializable(lastRecord);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpecialListBean> CREATOR = new Creator<SpecialListBean>() {
        @Override
        public SpecialListBean createFromParcel(Parcel in) {
            return new SpecialListBean(in);
        }

        @Override
        public SpecialListBean[] newArray(int size) {
            return new SpecialListBean[size];
        }
    };
}
