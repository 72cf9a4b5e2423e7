/*
 * A subject with its key and display name, both null until set.
 */
package com.spark.peak.bean

class Subject {
    var key: String? = null
    var name: String? = null
}
