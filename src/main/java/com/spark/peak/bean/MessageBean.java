/*
 * Read-only notification record: its fields are filled from outside and exposed only through
 * getters, with no setters.
 */
package com.spark.peak.bean;

/**
 * A notification from the app to its users.
 */
public class MessageBean {

    private String id;
    private String title;
    private String description;
    private String createDate;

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
}
