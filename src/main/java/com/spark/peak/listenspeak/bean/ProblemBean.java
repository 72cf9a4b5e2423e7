/*
 * Carries one problem between Android components inside a Parcel. writeToParcel writes its fields
 * in one fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. Sub-problems travel in the same parcel through the same CREATOR, so a whole problem
 * tree moves in one piece.
 */
package com.spark.peak.listenspeak.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * One problem of an item: a question with options keyed "A".."E" (or their JSON), or, for reading
 * types 4 and 5, the text to read in question. A sub-problem carries its parent's id.
 */
public class ProblemBean implements Parcelable {

    public String id;
    public String parentId;
    public String title;
    public int type;
    public int number;
    public String question;
    public Map<String, String> options;
    public String optionsJson;
    public List<ProblemBean> subProblems;

    @SuppressWarnings("unchecked")
    protected ProblemBean(Parcel in) {
        // Each read must match writeToParcel in position and kind. Moving, adding or dropping a
        // field on one side only shifts every later value, and the problem comes back wrong.
        id = in.readString();
        parentId = in.readString();
        title = in.readString();
        type = in.readInt();
        number = in.readInt();
        question = in.readString();
        options = in.readHashMap(String.class.getClassLoader());
        optionsJson = in.readString();
        // Each sub-problem is rebuilt by this same CREATOR, so nesting recurses to whatever depth
        // was written.
        subProblems = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeInt(number);
        dest.writeString(question);
        dest.writeMap(options);
        dest.writeString(optionsJson);
        dest.writeTypedList(subProblems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProblemBean> CREATOR = new Creator<ProblemBean>() {
        @Override
        public ProblemBean createFromParcel(Parcel in) {
            return new ProblemBean(in);
        }

        @Override
        public ProblemBean[] newArray(int size) {
            return new ProblemBean[size];
        }
    };
}
