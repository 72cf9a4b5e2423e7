/*
 * Read-only summary of one book: text fields, ids and numbers, exposed through getters and never
 * set in this class.
 */
package com.spark.peak.bean;

public class MyBookListBean {


    /**
     * bookName : 三年级上册数学教科书
     * bookDesc : 三年级上册数学
     * deptId : 98726789
     * grade : 3
     * id : 12000006789
     * innerNo :
     * price : 0.01
     * special : 0
     * studyPeriod : 0
     * template : 0
     */

    private String bookName;
    private String bookDesc;
    private String coverUrl;
    /**
     * deptId is a long, while the book id is a String.
     */
    private long deptId;
    private int grade;
    private String id;
    private String innerNo;
    /**
     * price, special and studyPeriod are held as Strings, so the sample price 0.01 comes back as
     * the text "0.01".
     */
    private String price;
    private String special;
    private String studyPeriod;
    /**
     * Remains an int and defaults to 0 when unset.
     */
    private int template;

    public String getBookName() {
        return bookName;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getDeptId() {
        return deptId;
    }

    public int getGrade() {
        return grade;
    }

    public String getId() {
        return id;
    }

    public String getInnerNo() {
        return innerNo;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecial() {
        return special;
    }

    public String getStudyPeriod() {
        return studyPeriod;
    }

    public int getTemplate() {
        return template;
    }
}
