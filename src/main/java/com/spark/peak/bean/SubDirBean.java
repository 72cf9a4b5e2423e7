/*
 * Directory node one level below ResDirBean, sent as a Parcel together with its ResBean list. All
 * fields are final and set only by the Parcel constructor, whose reads mirror writeToParcel field
 * for field.
 */
package com.spark.peak.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SubDirBean implements Parcelable {

    public final long bookId;
    public final String createDate;
    public final String delFlag;
    public final int dirLevel;
    public final String dirName;
    public final String id;
    /**
     * A long here, while ResDirBean keeps its own parentDirId as an int.
     */
    public final long parentDirId;
    public final String qrCodeUrl;
    public final String queryCode;
    public final String updateDate;
    public final ArrayList<ResBean> resList;

    /**
     * Ten scalar reads, then the typed list; the order must match writeToParcel, or later fields
     * receive the wrong bytes.
     */
    protected SubDirBean(Parcel in) {
        bookId = in.readLong();
        createDate = in.readString();
        delFlag = in.readString();
        dirLevel = in.readInt();
        dirName = in.readString();
        id = in.readString();
        parentDirId = in.readLong();
        qrCodeUrl = in.readString();
        queryCode = in.readString();
        updateDate = in.readString();
        // Each ResBean is rebuilt through its own CREATOR, including its nested lyric object.
        resList = in.createTypedArrayList(ResBean.CREATOR);
    }

    public static final Creator<SubDirBean> CREATOR = new Creator<SubDirBean>() {
        @Override
        public SubDirBean createFromParcel(Parcel in) {
            return new SubDirBean(in);
        }

        @Override
        public SubDirBean[] newArray(int size) {
            return new SubDirBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(bookId);
        dest.writeString(createDate);
        dest.writeString(delFlag);
        dest.writeInt(dirLevel);
        dest.writeString(dirName);
        dest.writeString(id);
        dest.writeLong(parentDirId);
        dest.writeString(qrCodeUrl);
        dest.writeString(queryCode);
        dest.writeString(updateDate);
        dest.writeTypedList(resList);
    }
}
