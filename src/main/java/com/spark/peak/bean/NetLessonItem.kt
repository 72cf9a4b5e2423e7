package com.spark.peak.bean

/** A net lesson as a search result row. */
class NetLessonItem(val key: String, val img: String?, val title: String, val period: Int, val buyers: Int,
                    val price: String, val disprice: String)
