package com.spark.peak.bean

/** The signed-in user as the lesson screens read it: grade id, section (study period) key, grade name. */
class UserInfo(val grade: String?, val section: String?, val gradename: String?)
