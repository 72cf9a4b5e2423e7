package com.spark.peak.base

/** What a presenter tells its screen while a call to the server runs. */
interface OnProgress {
    fun showProgress()
    fun dismissProgress()
    fun showError(msg: String)
}
