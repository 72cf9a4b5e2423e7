/*
 * Shows the detail page of one net lesson, identified by a key string. Create it through
 * instance(), which stores the key in the arguments; the lazy key property reads it back.
 * configView marks the original-price text with a strike-through. initData then asks the presenter
 * to load the lesson by key and fills the text views and a WebView. The WebView shows the lesson
 * details wrapped between headerHtml and footerHtml.
 */
package com.spark.peak.ui.netLessons

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.spark.peak.R
import com.spark.peak.base.LifeFragment

class NetDetailFragment : LifeFragment<NetLessonsPresenter>() {

    companion object {
        const val KEY = "key"
        fun instance(key: String): NetDetailFragment {
            val fragment = NetDetailFragment()
            val bundle = Bundle()
            bundle.putString(KEY, key)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val layoutResId = R.layout.fragment_net_detail

    override val presenter: NetLessonsPresenter by lazy { NetLessonsPresenter(this) }

    private val key: String by lazy {
        // Both !! throw if the fragment was built without instance(), so arguments are null or
        // lack KEY.
        arguments!!.getString(KEY)!!
    }


    override fun configView(view: View?) {

        // Assigning flags replaces every flag already set on this paint rather than adding the
        // strike-through to them.
        view!!.findViewById<TextView>(R.id.tv_original_price).paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG

    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // This callback may run after the view is gone; view!! then throws, and the catch
        // below skips the update.
        presenter.loadData(key) {
            try {
                view!!.findViewById<TextView>(R.id.tv_title).text = it.title
                view!!.findViewById<TextView>(R.id.tv_purchasers).text =
                    it.buyers.toString() + "人领取"
                view!!.findViewById<TextView>(R.id.tv_expire_date).text =
                    it.validitytime.toString()
                view!!.findViewById<TextView>(R.id.tv_price).text = "￥" + it.disprice
                view!!.findViewById<TextView>(R.id.tv_original_price).text =
                    "￥" + it.price
                // The not-supported notice shows only when isunsub is 0; any other value hides it.
                view!!.findViewById<TextView>(R.id.tv_not_support).visibility =
                    if (it.isunsub == 0) View.VISIBLE else View.GONE
                val web = view!!.findViewById<WebView>(R.id.tv_introduction)
                web.loadData(
                    headerHtml + it.details + footerHtml,
                    "text/html; charset=UTF-8",
                    null
                )
            } catch (e: Exception) {

            }
        }
    }


    /**
     * The viewport meta pins scale to 1 and disables zoom, and the style forces images to full
     * width. Both strings are read each time the callback runs, so changes made before data
     * arrives take effect.
     */
    var headerHtml =
        ("<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial"
                + "-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\""
                + " /><style>p{margin:2px; padding:0;}img {width: 100% !important;}</style></head><body>")
    var footerHtml = "</body></html>"

}
