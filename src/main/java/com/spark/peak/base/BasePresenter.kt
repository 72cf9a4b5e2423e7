package com.spark.peak.base

import com.spark.peak.bean.BodyBean
import com.spark.peak.data.remote.api.LessonService
import com.spark.peak.data.remote.api.RetrofitClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/** Presenter of the lesson screens: calls [api] and hands the answer to the screen on the main thread. */
open class BasePresenter(private val onProgress: OnProgress) {

    val api: LessonService = RetrofitClient(null).run { getBuilder().client(getClient(15)).build().create(LessonService::class.java) }

    /** An answer with errcode != 0 goes to onError with its errmsg. */
    fun <T> sub(o: Observable<BodyBean<T>>, onNext: (BodyBean<T>) -> Unit,
                onError: (Throwable) -> Unit = { onProgress.showError(if (it is IOException) "网络连接失败" else it.message ?: "") }) {
        onProgress.showProgress()
        o.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { onProgress.dismissProgress() }
            .subscribe({ if (it.errcode == 0) onNext(it) else onError(Exception(it.errmsg)) }, onError)
    }
}
