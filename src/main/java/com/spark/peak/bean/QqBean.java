/*
 * Public string fields for a social login result and profile; nothing here parses or checks them,
 * so even numeric-looking values such as level stay strings.
 */
package com.spark.peak.bean;

public class QqBean {

    public String ret;
    public String msg;
    public String iconurl;
    public String gender;
    public String vip;
    public String level;
    public String yellow_vip_level;
    public String is_yellow_vip;
    public String is_yellow_year_vip;
    public String access_token;
    public String expires_in;
    public String unionid;
    public String openid;
    public String uid;
    public String name;
    public String screen_name;
    public String province;
    public String city;
    public String profile_image_url;

    /**
     * Camel-case fields kept separate from access_token and expires_in; no code here copies one
     * into the other.
     */
    public String accessToken;
    public String expiration;


}
