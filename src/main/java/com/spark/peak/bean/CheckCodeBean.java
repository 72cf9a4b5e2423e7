/*
 * Two public flags, mobileExist and success, with no behavior.
 */
package com.spark.peak.bean;

public class CheckCodeBean {

    public boolean mobileExist;
    public boolean success;
}
