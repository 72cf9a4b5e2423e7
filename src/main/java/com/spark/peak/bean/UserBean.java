/*
 * User profile as public fields; dates and IPs are strings, while sex, score, grade, study period
 * and level are ints with no range checks here.
 */
package com.spark.peak.bean;

public class UserBean {

    public String id;
    public String username;
    public String mobile;
    public String nickname;
    public String headImgUrl;
    public int sex;
    public String registerDate;
    public String registerIp;
    public String lastLoginTime;
    public String lastLoginIp;
    public int score;
    public int grade;
    public String gradeDesc;
    public int studyPeriod;
    public String createBy;
    public String createDate;
    public String updateBy;
    public String updateDate;
    public int level;

}
