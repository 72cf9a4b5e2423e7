/*
 * Wraps three search-screen API calls. Each hands the call to sub from BasePresenter and passes
 * only the unwrapped body, or its list, to the caller's callback.
 */
package com.spark.peak.ui.search

import com.spark.peak.base.BasePresenter
import com.spark.peak.base.OnProgress
import com.spark.peak.bean.NetLessonItem
import com.spark.peak.bean.Section
import com.spark.peak.bean.SubjectBody

class SearchPresenter(onProgress: OnProgress) : BasePresenter(onProgress) {
    fun search(
        keyword: String,
        sortingmode: Int,
        grade: String,
        subject: String,
        page: Int,
        step: Int,
        onNext: (list: List<NetLessonItem>) -> Unit
    ) {
        // All six query values go to the API unchanged; the callback receives only the item list
        // from the response body.
        sub(
            api.search(keyword, sortingmode, grade, subject, page, step),
            onNext = { onNext(it.body) })
    }

    fun getSectionAndGradeList(onNext: (items: List<Section>) -> Unit) {
        // The sections are nested one level deeper, under body.list.
        sub(api.getSectionAndGradeList(), onNext = { onNext(it.body.list) })
    }

    fun getSubjects(key: String, onNext: (body: SubjectBody) -> Unit) {
        sub(api.getSubjects(key), onNext = { onNext(it.body) })
    }
}
