package com.spark.peak.bean

/** A grade of a section, as the lesson search lists it. */
class Grade(var id: String = "", var name: String = "")
