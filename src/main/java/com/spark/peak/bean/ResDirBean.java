/*
 * Resource directory sent as a Parcel, at the top of a tree: it holds SubDirBean entries, and each
 * of those holds ResBean entries. Parceling one directory therefore writes the whole nested tree
 * through each type's CREATOR. All fields are final and set only by the Parcel constructor, in the
 * order writeToParcel writes them.
 */
package com.spark.peak.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResDirBean implements Parcelable {

    public final long bookId;
    public final String createDate;
    public final String delFlag;
    public final int dirLevel;
    public final String dirName;
    public final String id;
    /**
     * An int here, while SubDirBean stores parentDirId as a long; the Parcel calls on each side
     * match their own type.
     */
    public final int parentDirId;
    public final String qrCodeUrl;
    public final String queryCode;
    public final int special;
    public final int studyPeriod;
    public final int template;
    public final ArrayList<SubDirBean> subDirList;


    /**
     * Twelve scalar reads, then the typed list, matching writeToParcel; a mismatch in type or
     * order corrupts everything read after it.
     */
    protected ResDirBean(Parcel in) {
        bookId = in.readLong();
        createDate = in.readString();
        delFlag = in.readString();
        dirLevel = in.readInt();
        dirName = in.readString();
        id = in.readString();
        parentDirId = in.readInt();
        qrCodeUrl = in.readString();
        queryCode = in.readString();
        special = in.readInt();
        studyPeriod = in.readInt();
        template = in.readInt();
        // Pairs with writeTypedList below; each element is rebuilt by SubDirBean.CREATOR, and a
        // list written as null comes back as null.
        subDirList = in.createTypedArrayList(SubDirBean.CREATOR);
    }

    public static final Creator<ResDirBean> CREATOR = new Creator<ResDirBean>() {
        @Override
        public ResDirBean createFromParcel(Parcel in) {
            return new ResDirBean(in);
        }

        @Override
        public ResDirBean[] newArray(int size) {
            return new ResDirBean[size];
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
        dest.writeInt(parentDirId);
        dest.writeString(qrCodeUrl);
        dest.writeString(queryCode);
        dest.writeInt(special);
        dest.writeInt(studyPeriod);
        dest.writeInt(template);
        // Writes each SubDirBean, and through it each nested ResBean, inline in this same Parcel.
        dest.writeTypedList(subDirList);
    }
}
