/*
 * Runs two api requests through BasePresenter.sub and hands each response's body to the caller's
 * callback; only loadData also passes an error handler.
 */
package com.spark.peak.ui.study.lessons

import com.spark.peak.base.BasePresenter
import com.spark.peak.base.OnProgress
import com.spark.peak.bean.NetLesson
import com.spark.peak.bean.NetRes

class LessonsPresenter(onProgress: OnProgress) : BasePresenter(onProgress) {

    fun loadData(key: String, onNext: (NetLesson) -> Unit) {
        sub(api.getNetLesson(key), {
            onNext(it.body)
        }, {
            // errors are ignored
        })
    }


    fun getNetLessonCatalogue(s: String, onNext: (NetRes) -> Unit) {
        sub(api.getCatalogue(s), {
            onNext(it.body)
        })
    }

}
