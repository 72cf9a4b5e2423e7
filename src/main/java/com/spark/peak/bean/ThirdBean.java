/*
 * Third-party account link holding the external uid, local user id, profile fields and an optional
 * user.
 */
package com.spark.peak.bean;

public class ThirdBean {

    public String id;
    public int thirdParty;
    public String thirdPartyUid;
    public long userId;
    public String nickName;
    public String headImg;
    public String createDate;
    public UserBean user;
}
