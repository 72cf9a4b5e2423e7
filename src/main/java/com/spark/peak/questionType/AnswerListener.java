package com.spark.peak.questionType;

/** An option chosen in a sub-question, with the sub-question's number. */
public interface AnswerListener {

    void onAnswer(String part, String type, int tag, String subNo);
}
