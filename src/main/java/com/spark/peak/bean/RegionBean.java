/*
 * Region record that Android can move between components as a Parcel. writeToParcel and the
 * protected constructor handle the same five fields in the same order, and CREATOR rebuilds
 * instances from that stream.
 */
package com.spark.peak.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionBean implements Parcelable {
    public String id;
    public String code;
    public int level;
    public String parentId;
    public String name;

    /**
     * Reads string, string, int, string, string in the exact order writeToParcel writes them;
     * changing one side alone misaligns every later field.
     */
    protected RegionBean(Parcel in) {
        id = in.readString();
        code = in.readString();
        level = in.readInt();
        parentId = in.readString();
        name = in.readString();
    }

    /**
     * Outside this package and its subclasses, this is the only way to create an instance, because
     * the constructor is protected.
     */
    public static final Creator<RegionBean> CREATOR = new Creator<RegionBean>() {
        @Override
        public RegionBean createFromParcel(Parcel in) {
            return new RegionBean(in);
        }

        @Override
        public RegionBean[] newArray(int size) {
            return new RegionBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no fields carry file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(id);
        parcel.writeString(code);
        parcel.writeInt(level);
        parcel.writeString(parentId);
        parcel.writeString(name);

    }
}
