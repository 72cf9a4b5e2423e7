package com.spark.peak.utlis

class GradUtil {
    companion object {
        /** A grade's name within its section: "一年级" of 初中 is "初一", of 高中 "高一"; others as they are. */
        fun parseGradStr(section: String, grade: String): String =
            if ((section == "初中" || section == "高中") && grade.endsWith("年级")) section.take(1) + grade.removeSuffix("年级") else grade
    }
}
