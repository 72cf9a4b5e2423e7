package com.spark.peak.bean

/** A lesson as its page shows it to the signed-in user: isown/iscomment are 1 for yes. */
class NetLesson(val title: String, val validitytime: String, val isown: Int, val iscomment: Int)
