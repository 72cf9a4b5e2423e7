/*
 * Immutable postal address record that moves between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds them through the
 * private constructor, which reads the same order back. The sole constructor is private and only
 * CREATOR calls it, so every instance here comes from a Parcel.
 */
package com.spark.peak.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressBean implements Parcelable {

    public final String province;
    public final String city;
    public final String district;
    public final String details;
    public final String contactMobile;
    public final String contactName;
    public final boolean isDefault;
    public final String id;
    /**
     * Has no getter and is never read outside parcelling; it only rides along in the parcel.
     */
    private final String userId;

    /**
     * Reads strictly in writeToParcel's order, since Parcel reads by position; a field moved on
     * one side must move on the other.
     */
    private AddressBean(Parcel in) {
        province = in.readString();
        city = in.readString();
        district = in.readString();
        details = in.readString();
        contactMobile = in.readString();
        contactName = in.readString();
        // The flag travels as one byte, 1 or 0, and any non-zero byte reads back as true.
        isDefault = in.readByte() != 0;
        id = in.readString();
        userId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(details);
        dest.writeString(contactMobile);
        dest.writeString(contactName);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeString(id);
        dest.writeString(userId);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
