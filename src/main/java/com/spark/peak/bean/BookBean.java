/*
 * Book record passed between Android components as a Parcelable, with nested lists of
 * BookRelateAnswer and ResDirBean that are parcelled through their own CREATORs. writeToParcel and
 * the protected constructor must list the fields in the same order, because Parcel reads by
 * position. Most fields are final and are set only in that constructor. The answer list, the two
 * have-flags, the counts, studyPeriod and template stay public and mutable.
 */
package com.spark.peak.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BookBean implements Parcelable {

    public boolean haveBookQuestions;
    public ArrayList<BookRelateAnswer> bookRelateAnswers;
    public boolean haveBookRelates;

    public int resCount;
    public int studyPeriod;

    public int totalRes;
    public final String bookDesc;
    public final String delFlag;
    public final String explicitCode;
    public final String innerNo;
    public final String bookName;
    public final int categoryId1;
    public final int categoryId2;
    public final double price;
    public final int grade;
    public final ArrayList<ResDirBean> resDirList;
    public final long deptId;
    public final boolean fake;
    public final String id;
    public final String coverUrl;
    public int template;

    /**
     * The only constructor, so every instance starts from a Parcel and fills each final field
     * here.
     */
    protected BookBean(Parcel in) {
        bookName = in.readString();
        haveBookQuestions = in.readByte() != 0;
        haveBookRelates = in.readByte() != 0;
        // createTypedArrayList returns null when writeTypedList was given null, so
        // bookRelateAnswers and resDirList can be null after a round trip.
        bookRelateAnswers = in.createTypedArrayList(BookRelateAnswer.CREATOR);
        coverUrl = in.readString();
        bookDesc = in.readString();
        categoryId1 = in.readInt();
        categoryId2 = in.readInt();
        delFlag = in.readString();
        deptId = in.readLong();
        explicitCode = in.readString();
        fake = in.readByte() != 0;
        grade = in.readInt();
        id = in.readString();
        innerNo = in.readString();
        price = in.readDouble();
        resDirList = in.createTypedArrayList(ResDirBean.CREATOR);
        resCount = in.readInt();
        totalRes = in.readInt();
        studyPeriod = in.readInt();
        template = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Inserting or reordering one write without the matching read shifts every later value and
        // garbles the rest of the object, for example price read as part of a string.
        dest.writeString(bookName);
        // Booleans go out as one byte, 1 or 0, and come back through a != 0 test.
        dest.writeByte((byte) (this.haveBookQuestions? 1 : 0));
        dest.writeByte((byte) (this.haveBookRelates? 1 : 0));
        dest.writeTypedList(this.bookRelateAnswers);
        dest.writeString(coverUrl);
        dest.writeString(bookDesc);
        dest.writeInt(categoryId1);
        dest.writeInt(categoryId2);
        dest.writeString(delFlag);
        dest.writeLong(this.deptId);
        dest.writeString(explicitCode);
        dest.writeByte((byte) (fake ? 1 : 0));
        dest.writeInt(grade);
        dest.writeString(id);
        dest.writeString(innerNo);
        dest.writeDouble(price);
        dest.writeTypedList(resDirList);
        dest.writeInt(resCount);
        dest.writeInt(totalRes);
        dest.writeInt(studyPeriod);
        dest.writeInt(template);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookBean> CREATOR = new Creator<BookBean>() {
        @Override
        public BookBean createFromParcel(Parcel in) {
            return new BookBean(in);
        }

        @Override
        public BookBean[] newArray(int size) {
            return new BookBean[size];
        }
    };
}
