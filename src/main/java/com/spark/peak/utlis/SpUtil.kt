package com.spark.peak.utlis

import com.blankj.utilcode.utils.SPUtils
import com.spark.peak.bean.Grade
import com.spark.peak.bean.Section
import com.spark.peak.bean.UserInfo

/** The signed-in user as the lesson screens read it, from the "user" prefs the login writes; 初中/初一 when none. */
object SpUtil {

    fun getUserInfo(): UserInfo {
        val prefs = SPUtils("user")
        val grade = prefs.getInt("grade", 0)
        val section = prefs.getInt("studyPeriod", 0)
        return UserInfo(if (grade > 0) grade.toString() else null, if (section > 0) section.toString() else null,
            prefs.getString("gradeDesc"))
    }

    fun getDefaultSection() = Section("2", "初中")

    fun getDefaultGrade() = Grade("7", "初一")
}
