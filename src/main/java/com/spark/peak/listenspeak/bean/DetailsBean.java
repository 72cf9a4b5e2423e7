/*
 * Carries one question's result (order, content, correct count, time used) between Android
 * components by flattening it into a Parcel and rebuilding it through CREATOR.
 */
package com.spark.peak.listenspeak.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailsBean implements Parcelable {

    public int order;
    public String content;
    public int correctCount;
    public int useTime;

    /**
     * Fields are read in exactly the order writeToParcel writes them (int, String, int, int).
     * Changing one side without the other shifts every later value.
     */
    protected DetailsBean(Parcel in) {
        order = in.readInt();
        content = in.readString();
        correctCount = in.readInt();
        useTime = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(order);
        dest.writeString(content);
        dest.writeInt(correctCount);
        dest.writeInt(useTime);
    }


    /**
     * The Parcelable contract requires this. LSReportBean passes it to createTypedArrayList to
     * rebuild its details list.
     */
    public static final Creator<DetailsBean> CREATOR = new Creator<DetailsBean>() {
        @Override
        public DetailsBean createFromParcel(Parcel in) {
            return new DetailsBean(in);
        }

        @Override
        public DetailsBean[] newArray(int size) {
            return new DetailsBean[size];
        }
    };
}
