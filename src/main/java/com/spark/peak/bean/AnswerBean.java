/*
 * Per-question answer state passed between Android components as a Parcelable. The three-state
 * wrong flag is packed into an int, so null survives the round trip.
 */
package com.spark.peak.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerBean implements Parcelable{
    public String quesNo;
    public String questionId;
    public String parentId;
    private int quesType;
    /**
     * Boxed so it can hold null as well as true or false; it is parcelled as -1, 0 or 1.
     */
    public Boolean wrong;
    public boolean isDone;

    public AnswerBean() {
    }

    /**
     * Reads in exactly writeToParcel's order: quesNo, quesType, the wrong flag, questionId,
     * parentId, isDone.
     */
    private AnswerBean(Parcel in) {
        quesNo=in.readString();
        quesType=in.readInt();
        //读取应该和写入一致
        int wrongFlag=in.readInt();
        // Any value other than -1 or 0 decodes as true, for example the 1 that writeToParcel
        // writes.
        if(wrongFlag==-1){
            wrong=null;
        }else if(wrongFlag==0){
            wrong=false;
        }else{
            wrong=true;
        }
        questionId=in.readString();
        parentId=in.readString();
        isDone=in.readByte()!=0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quesNo);
        dest.writeInt(quesType);
        // Example: wrong=false writes 0, null writes -1 and true writes 1; the constructor decodes
        // the same int.
        if(wrong!=null){
            dest.writeInt(wrong?1:0);
        }else{
            dest.writeInt(-1);
        }
        dest.writeString(questionId);
        dest.writeString(parentId);
        dest.writeByte((byte) (isDone?1:0));
    }

    public static final Creator<AnswerBean> CREATOR = new Creator<AnswerBean>() {
        @Override
        public AnswerBean createFromParcel(Parcel in) {
            return new AnswerBean(in);
        }

        @Override
        public AnswerBean[] newArray(int size) {
            return new AnswerBean[size];
        }
    };
}
