package com.spark.peak.bean

/** Envelope of the lesson API (api/lesson/...): the answer in body, errcode 0 = ok. */
class BodyBean<T>(val body: T, val errcode: Int, val errmsg: String?)
