/*
 * App version record: version string, download URL, description, platform code and id.
 */
package com.spark.peak.bean;

public class VersionBean {
    public String version;
    public String downloadUrl;
    public String updateDesc;
    public int platform;
    public String createDate;
    public String id;
}
