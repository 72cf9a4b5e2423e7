/*
 * Sends the comment text for the lesson key from the intent through the base presenter's sub
 * helper.
 */
package com.spark.peak.ui.mine.order.comment

import android.widget.EditText
import android.widget.TextView
import com.spark.peak.R
import com.spark.peak.base.BasePresenter
import com.spark.peak.base.EventMsg
import com.spark.peak.base.LifeActivity
import org.greenrobot.eventbus.EventBus

/** Comments on the lesson under the "key" extra; once the server keeps it, tells the lesson page ("order_comment"). */
class OrderCommentActivity : LifeActivity<BasePresenter>() {

    private val presenter = BasePresenter(this)

    override fun getLayoutResId() = R.layout.activity_order_comment

    override fun getPresenter() = presenter

    override fun configView() {
    }

    override fun handleEvent() {
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // The text is trimmed first, so a comment of only spaces is sent as an empty string.
            val content = findViewById<EditText>(R.id.et_comment).text.toString().trim()
            // The !! throws if the activity was started without a "key" extra. Posting the event
            // and finishing happen only in the success callback given to sub.
            presenter.sub(presenter.api.comment(intent.getStringExtra("key")!!, content), {
                EventBus.getDefault().post(EventMsg("order_comment"))
                finish()
            })
        }
    }
}
