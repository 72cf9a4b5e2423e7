/*
 * Server answer listing subjects; the list itself may be null.
 */
package com.spark.peak.bean

class SubjectBody(val list: List<Subject>?)
