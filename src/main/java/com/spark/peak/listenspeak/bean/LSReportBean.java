/*
 * Carries a whole test report between screens as a Parcel: question, right and wrong counts,
 * accuracy rate, score, time used, and one DetailsBean per question. ReportActivity reads it from
 * the "reportBean" extra to fill its labels and grid.
 */
package com.spark.peak.listenspeak.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LSReportBean implements Parcelable {

    public int questionCount;
    public int rightCount;
    public int wrongCount;
    /**
     * ReportActivity treats this as a fraction and multiplies it by 100 for the percentage label,
     * so 0.75 shows as 75%.
     */
    public double rate;
    public int score;
    public int useTime;
    public List<DetailsBean> details;

    protected LSReportBean(Parcel in) {
        questionCount = in.readInt();
        rightCount = in.readInt();
        wrongCount = in.readInt();
        rate = in.readDouble();
        score = in.readInt();
        useTime = in.readInt();
        // A null list written by writeTypedList comes back as null, so readers must check details
        // before use, as ReportActivity does.
        details = in.createTypedArrayList(DetailsBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionCount);
        dest.writeInt(rightCount);
        dest.writeInt(wrongCount);
        dest.writeDouble(rate);
        dest.writeInt(score);
        dest.writeInt(useTime);
        dest.writeTypedList(details);
    }

    public static final Creator<LSReportBean> CREATOR = new Creator<LSReportBean>() {
        @Override
        public LSReportBean createFromParcel(Parcel in) {
            return new LSReportBean(in);
        }

        @Override
        public LSReportBean[] newArray(int size) {
            return new LSReportBean[size];
        }
    };
}
