/*
 * Plain public record of an item's id, title, content, type, flags, date and paging ints.
 */
package com.spark.peak.bean;

public class PatchService {


    public String id;
    public String title;
    public String content;
    public int type;
    public String delFlag;
    public String createDate;
    public int page;
    public int pageSize;
}
