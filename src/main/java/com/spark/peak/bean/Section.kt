package com.spark.peak.bean

/** A section (小学, 初中, 高中) and its grades. */
class Section(var catalogKey: String = "", var catalogName: String = "", var resourceList: List<Grade> = listOf())
