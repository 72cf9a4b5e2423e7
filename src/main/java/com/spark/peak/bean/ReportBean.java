/*
 * Exercise report: counts are ints, while time, rate, score and defeat figures are kept as
 * strings, beside the question list.
 */
package com.spark.peak.bean;

import java.util.List;

public class ReportBean {
    public String totalTime;
    public String rightRate;
    public String totalScore;
    public String totalDefeat;
    public int totalCount;
    public int unanswerCount;
    public int wrongCount;
    public int rigthCount;
    public List<PatchQuestion> quesList;



}
