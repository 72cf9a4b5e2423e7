package com.spark.peak.bean;

/**
 * A message the user left for the editors, with the editors' reply once there is one.
 */
public class LeavemsgDetail {

    private String id;
    private String title;
    private String description;
    private String createDate;
    private String answer;
    private String answerDate;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerDate() {
        return answerDate;
    }
}
