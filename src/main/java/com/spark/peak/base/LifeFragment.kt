/*
 * Base for fragments that work with a BasePresenter. As OnProgress, it shows one ProgressDialog on
 * the host activity and reports errors as short toasts.
 */
package com.spark.peak.base

import android.app.ProgressDialog
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

/** Base of the lesson fragments: inflates layoutResId, then configView and initData once the view exists. */
abstract class LifeFragment<P : BasePresenter> : Fragment(), OnProgress {

    /**
     * The dialog is created on first use, when activity is already set, and stays bound to that
     * activity instance.
     */
    private val progress by lazy { ProgressDialog(activity) }

    abstract val layoutResId: Int
    abstract val presenter: P
    abstract fun configView(view: View?)
    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // configView runs before initData so views exist before data fills them; both run again
        // each time the view is recreated.
        configView(view)
        initData()
    }

    override fun showProgress() = progress.show()

    override fun dismissProgress() = progress.dismiss()

    override fun showError(msg: String) = Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
}
