/*
 * Parsed subtitle line: tag, text value, and a time split into minute, second and digit fields
 * plus a total.
 */
package com.spark.peak.bean;

public class SubtitleBean {
    public String tag;
    public String tagValue;
    public int minute;

    public String value;
    public long totalSecond;

    public int fsecond;//毫秒位数字
    public int second;
}
