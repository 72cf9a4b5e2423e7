/*
 * Server answer holding the list of sections, each with its grades.
 */
package com.spark.peak.bean

class SectionBody(val list: List<Section>)
