/*
 * Base for activities that work with a BasePresenter and implement OnProgress. Presenters show one
 * ProgressDialog around their calls and report errors as short toasts.
 */
package com.spark.peak.base

import android.app.ProgressDialog
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Toast

/** Base of the lesson screens: sets the layout, then configView, handleEvent and initData. */
abstract class LifeActivity<P : BasePresenter> : AppCompatActivity(), OnProgress {

    /**
     * The dialog is created on the first show, once the activity exists, and reused for every
     * later call.
     */
    private val progress by lazy { ProgressDialog(this) }

    abstract fun getLayoutResId(): Int
    abstract fun getPresenter(): P
    abstract fun configView()
    abstract fun handleEvent()

    open fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        configView()
        handleEvent()
        initData()
    }

    override fun showProgress() = progress.show()

    override fun dismissProgress() = progress.dismiss()

    override fun showError(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
