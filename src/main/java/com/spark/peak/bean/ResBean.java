/*
 * Downloadable resource record sent between components as a Parcel. Its ten final fields are
 * assigned only in the Parcel constructor, so instances come from CREATOR. Title, the lyric link
 * and the three download-state fields stay mutable, so progress can change after the object is
 * built. writeToParcel writes all fifteen values in the order the constructor reads them.
 */
package com.spark.peak.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResBean implements Parcelable {

    public final String createBy;
    public final String createDate;
    public final String delFlag;
    public final String downloadUrl;
    public final long folderId;
    public final String id;
    public final String resName;
    public final int resType;
    public final String updateBy;
    public final String updateDate;

    public String title;
    public ResLrcBean resLrc;

    /**
     * Travels through the Parcel as a single byte, since there is no boolean write used here.
     */
    public boolean isDownload;

    /**
     * 当前下载的文件大小
     */
    public long readBytes;

    /**
     * Written and read as a long next to readBytes; no code here computes either value.
     */
    public long contentLength;



    /**
     * The reads must follow writeToParcel exactly: ten metadata values, then title, the lyric
     * object, the download byte and two longs.
     */
    protected ResBean(Parcel in) {
        createBy = in.readString();
        createDate = in.readString();
        delFlag = in.readString();
        downloadUrl = in.readString();
        folderId = in.readLong();
        id = in.readString();
        resName = in.readString();
        resType = in.readInt();
        updateBy = in.readString();
        updateDate = in.readString();
        title = in.readString();
        // Uses ResLrcBean's class loader so the nested object can be rebuilt; a null written by
        // writeParcelable comes back as null.
        resLrc = in.readParcelable(ResLrcBean.class.getClassLoader());
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isDownload = in.readByte() != 0;
        readBytes = in.readLong();
        contentLength = in.readLong();
    }

    public static final Creator<ResBean> CREATOR = new Creator<ResBean>() {
        @Override
        public ResBean createFromParcel(Parcel in) {
            return new ResBean(in);
        }

        @Override
        public ResBean[] newArray(int size) {
            return new ResBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createBy);
        dest.writeString(createDate);
        dest.writeString(delFlag);
        dest.writeString(downloadUrl);
        dest.writeLong(folderId);
        dest.writeString(id);
        dest.writeString(resName);
        dest.writeInt(resType);
        dest.writeString(updateBy);
        dest.writeString(updateDate);
        dest.writeString(title);
        // Passes the caller's flags down so the nested lyric object is written under the same
        // rules.
        dest.writeParcelable(resLrc, flags);
        dest.writeByte((byte) (isDownload ? 1 : 0));
        dest.writeLong(readBytes);
        dest.writeLong(contentLength);
    }

}
