package com.spark.peak.bean

import java.io.Serializable

/** A node of a lesson's catalogue (chapter or video, size in MB); the root carries the totals. */
class NetRes(val title: String?, val size: Int, val children: List<NetRes>?, val mediacount: Int, val mediasize: String?) : Serializable
