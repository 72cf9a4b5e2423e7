package com.spark.peak.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat pay request prepared and signed by the server.
 */
public class WeChatBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
