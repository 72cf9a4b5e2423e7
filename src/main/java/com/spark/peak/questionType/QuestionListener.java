package com.spark.peak.questionType;

/** An option chosen in a question's sub-question, with the question's number. */
public interface QuestionListener {

    void onAnswer(String part, String type, int tag, String subNo, String queNo);
}
