package com.spark.peak.bean;

/**
 * Holds temporary credential fields and their expiration, all as plain strings.
 */
public class TokenBean {

    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String expiration;
}
