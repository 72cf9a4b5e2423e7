/*
 * Plain holder for a related item's id, title, book id, type and answered flag.
 */
package com.spark.peak.bean;

public class RelateBean {
    public String id;
    public String title;
    public long bookId;
    public int type;
    public boolean hasAnswered;
}
