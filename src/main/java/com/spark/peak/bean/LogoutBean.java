/*
 * Holds a single boolean data flag with no behavior.
 */
package com.spark.peak.bean;

public class LogoutBean {
    public boolean data;
}
