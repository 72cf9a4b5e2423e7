package com.spark.peak.bean;

/**
 * Banner entry. Numeric fields default to 0 until set.
 */
public class BannerBean {

    /**
     * content : http://www.baidu.com
     * delFlag : 0
     * id : 254dec9c13e31185a64547fbfed753d6
     * img : 18954115785266060560.jpg
     * page : 0
     * pageSize : 0
     * sort : 2
     * title : 妖铃幻世
     */

    public String content;
    public String createDate;
    public String delFlag;
    public String id;
    public String img;
    public int page;
    public int pageSize;
    public int sort;
    public String title;
    public String updateDate;
}
