/*
 * Immutable Serializable record of a title, content, time and an answer text with its time. The
 * constructor sets every value once and getters expose them.
 */
package com.spark.peak.bean;

import java.io.Serializable;

public class EditorBean implements Serializable {
    private final String title;
    private final String content;
    private final String time;
    private final String answerTxt;
    private final String answerTime;
    /**
     * Takes five Strings in the order title, content, time, answerTxt, answerTime; swapping two
     * still compiles but mislabels them.
     */
    public EditorBean(String title, String content, String time,
                      String answerTxt, String answerTime) {
        this.title = title;
        this.content = content;
        this.time = time;
        this.answerTxt = answerTxt;
        this.answerTime = answerTime;
    }

    public String getAnswerTxt() {
        return answerTxt;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }


}
