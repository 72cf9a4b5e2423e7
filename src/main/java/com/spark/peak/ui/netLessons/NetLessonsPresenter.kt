/*
 * Fetches a lesson's detail by key through sub and passes only the response body to onNext.
 */
package com.spark.peak.ui.netLessons

import com.spark.peak.base.BasePresenter
import com.spark.peak.base.OnProgress
import com.spark.peak.bean.NetDetail

class NetLessonsPresenter(onProgress: OnProgress) : BasePresenter(onProgress) {

    fun loadData(key: String, onNext: (NetDetail) -> Unit) {
        sub(api.getNetDetail(key), { onNext(it.body) })
    }
}
