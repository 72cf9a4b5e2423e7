/*
 * Question record, possibly with sub-questions, passed between Android components as a Parcelable.
 * writeToParcel and the protected constructor move 23 values in one fixed order. They recurse into
 * subQuestions through CREATOR and encode the nullable isWrong as an int at the very end. A field
 * added on one side has to be added at the same position on the other.
 */
package com.spark.peak.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class PatchQuestion implements Parcelable {

    public String analysis;
    public String barrierId;
    public String bookRelateId;
    public String dirId;

    public boolean hasSubQues;
    public String id;
    public String parentId; //当题目为子题时其父题的id字段
    public int quesFrom; //题目来源

    public String quesMainBody;
    public String quesTag;
    public String quesNo;
    public int quesType;

    public List<String> innerTagList;
    public List<PatchQuestion> subQuestions;
    public String right;
    public List<String> resourcesIdList;


    public boolean isAnalysis; // 是否有答案解析
    public String userAnswer; //用户答案
    /**
     * Boxed so null is a third state; parcelled as -1 for null, 0 for false and any other int for
     * true.
     */
    public Boolean isWrong; //答题情况
    public int totalUserCount; //总做题次数
    public float wrongRate;    //错题率
    public Map<String,String> optionMap;
    public Map<String,String> answerMap;

    /**
     * Reads every value in write order; totalUserCount is an int and wrongRate a float, matching
     * writeInt and writeFloat.
     */
    protected PatchQuestion(Parcel in) {
        analysis = in.readString();
        barrierId = in.readString();
        bookRelateId = in.readString();
        dirId = in.readString();
        hasSubQues = in.readByte() != 0;
        id = in.readString();
        parentId = in.readString();
        quesFrom = in.readInt();
        quesMainBody = in.readString();
        quesTag = in.readString();
        quesNo = in.readString();
        quesType = in.readInt();
        innerTagList = in.createStringArrayList();
        // Recurses into each sub-question through this class's own CREATOR; a null list written as
        // -1 reads back as null.
        subQuestions = in.createTypedArrayList(CREATOR);
        right = in.readString();
        resourcesIdList=in.createStringArrayList();
        isAnalysis = in.readByte() != 0;
        userAnswer = in.readString();
        totalUserCount = in.readInt();
        wrongRate = in.readFloat();
        // readHashMap yields a HashMap, and a map written as null reads back as null; a null class
        // loader selects the default one.
        optionMap = in.readHashMap(null);
        answerMap = in.readHashMap(null);
        // Read last because writeToParcel writes the isWrong flag after both maps.
        int wrongFlag = in.readInt();
        if(wrongFlag==-1){
            isWrong=null;
        }else if (wrongFlag==0){
            isWrong=false;
        }else{
            isWrong=true;
        }
    }

    public static final Creator<PatchQuestion> CREATOR = new Creator<PatchQuestion>() {
        @Override
        public PatchQuestion createFromParcel(Parcel in) {
            return new PatchQuestion(in);
        }

        @Override
        public PatchQuestion[] newArray(int size) {
            return new PatchQuestion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(analysis);
        dest.writeString(barrierId);
        dest.writeString(bookRelateId);
        dest.writeString(dirId);
        dest.writeByte((byte) (hasSubQues ? 1 : 0));
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeInt(quesFrom);
        dest.writeString(quesMainBody);
        dest.writeString(quesTag);
        dest.writeString(quesNo);
        dest.writeInt(quesType);
        dest.writeStringList(innerTagList);
        dest.writeTypedList(subQuestions);
        dest.writeString(right);
        dest.writeStringList(resourcesIdList);
        dest.writeByte((byte) (isAnalysis ? 1 : 0));
        dest.writeString(userAnswer);
        dest.writeInt(totalUserCount);
        dest.writeFloat(wrongRate);
        dest.writeMap(optionMap);
        dest.writeMap(answerMap);
        // Example: isWrong=null writes -1 and reads back as null; false writes 0 and true writes
        // 1.
        if(isWrong!=null){
            dest.writeInt(isWrong?1:0);
        }else{
            dest.writeInt(-1);
        }

    }
}
