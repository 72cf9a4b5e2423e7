package com.spark.peak.listenspeak.bean;

/**
 * A simulated paper (仿真) in the listen-and-speak list.
 */
public class FangzhenBean {
    public String title;
    public String paperId;
}
