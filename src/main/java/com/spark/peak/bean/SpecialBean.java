/*
 * Plain holder for one special entry's id, enable flag and integer level codes.
 */
package com.spark.peak.bean;

public class SpecialBean {
    public String id;
    public boolean enable;
    public int level;
    public int grade;
    public int special;
    public int studyPeriod;
    public int barrierType;
}
