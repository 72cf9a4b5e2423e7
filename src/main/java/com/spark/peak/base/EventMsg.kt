package com.spark.peak.base

/** An EventBus message between the lesson screens. */
class EventMsg(val action: String)
