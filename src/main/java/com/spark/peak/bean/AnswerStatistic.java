/*
 * Plain mutable pair of ints, quesFrom and count, with no behavior.
 */
package com.spark.peak.bean;

public class AnswerStatistic {
    public int quesFrom;
    public int count;
}
