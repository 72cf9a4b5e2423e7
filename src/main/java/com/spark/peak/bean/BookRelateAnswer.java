/*
 * Small Parcelable record of one book-related item: a long id, an answered flag and a type,
 * parcelled in that order. BookBean embeds lists of it.
 */
package com.spark.peak.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BookRelateAnswer implements Parcelable{
    public long bookRelateId;
    public boolean hasAnswered;
    public int type;

    /**
     * Reads the three values in writeToParcel's order; hasAnswered travels as a byte, 1 or 0.
     */
    protected BookRelateAnswer(Parcel in) {
        bookRelateId = in.readLong();
        hasAnswered = in.readByte() != 0;
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(bookRelateId);
        dest.writeByte((byte) (hasAnswered ? 1 : 0));
        dest.writeInt(type);
    }

    public static final Creator<BookRelateAnswer> CREATOR = new Creator<BookRelateAnswer>() {
        @Override
        public BookRelateAnswer createFromParcel(Parcel in) {
            return new BookRelateAnswer(in);
        }

        @Override
        public BookRelateAnswer[] newArray(int size) {
            return new BookRelateAnswer[size];
        }
    };
}
