/*
 * Tree node for a book directory, parcelled recursively. Each node writes its own fields and then
 * its children list; writeTypedList writes each child through that child's writeToParcel, and the
 * constructor rebuilds the children through the same CREATOR.
 */
package com.spark.peak.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BookDirBean implements Parcelable {
    public final String delFlag;
    public final long bookId;
    public final int dirLevel;
    public final String dirName;
    public final String parentDirId;
    public final String id;
    public final int wrongQuesCount;
    public final List<BookDirBean> children;

    protected BookDirBean(Parcel in) {
        bookId = in.readLong();
        dirLevel = in.readInt();
        dirName = in.readString();
        id = in.readString();
        parentDirId = in.readString();
        wrongQuesCount = in.readInt();
        delFlag = in.readString();
        // Recurses through this class's own CREATOR, so a tree of depth d needs d nested reads; a
        // null children list is written as -1 and comes back null.
        children = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(bookId);
        dest.writeInt(dirLevel);
        dest.writeString(dirName);
        dest.writeString(id);
        dest.writeString(parentDirId);
        dest.writeInt(wrongQuesCount);
        dest.writeString(delFlag);
        dest.writeTypedList(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookDirBean> CREATOR = new Creator<BookDirBean>() {
        @Override
        public BookDirBean createFromParcel(Parcel in) {
            return new BookDirBean(in);
        }

        @Override
        public BookDirBean[] newArray(int size) {
            return new BookDirBean[size];
        }
    };
}
