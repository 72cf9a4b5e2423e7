/*
 * Describes one special-training item (index, name, type, region and count) and flattens it into a
 * Parcel. The RegionBean is nested inside as its own Parcelable.
 */
package com.spark.peak.listenspeak.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.spark.peak.bean.RegionBean;

public class SpecialBean implements Parcelable {

    public int index;
    public String name;
    public int type;
    public RegionBean region;
    public int count;

    /**
     * The read order here must mirror writeToParcel field for field.
     */
    protected SpecialBean(Parcel in) {
        index = in.readInt();
        name = in.readString();
        type = in.readInt();
        // RegionBean's class loader lets the class name stored by writeParcelable be resolved. A
        // null region round-trips as null.
        region = in.readParcelable(RegionBean.class.getClassLoader());
        count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeParcelable(region, flags);
        dest.writeInt(count);
    }

    public static final Creator<SpecialBean> CREATOR = new Creator<SpecialBean>() {
        @Override
        public SpecialBean createFromParcel(Parcel in) {
            return new SpecialBean(in);
        }

        @Override
        public SpecialBean[] newArray(int size) {
            return new SpecialBean[size];
        }
    };
}
