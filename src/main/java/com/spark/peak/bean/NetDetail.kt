package com.spark.peak.bean

/** A lesson's detail: isunsub is 0 when it can't be refunded; details is HTML. */
class NetDetail(val title: String, val buyers: Int, val validitytime: String, val price: String, val disprice: String,
                val isunsub: Int, val details: String)
