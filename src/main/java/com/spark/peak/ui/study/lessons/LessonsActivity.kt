/*
 * Shows one net lesson's title, validity time and comment state, then fills fl_lessons with a
 * NetListFragment built from that lesson's catalogue. initData asks the presenter for the lesson
 * under the intent's key and stores it in lesson. Only after that reply does it request the
 * catalogue, so the fragment can receive the lesson's title. Calls to buy open the comment screen
 * when the loaded lesson has iscomment 0. An "order_comment" event reruns initData.
 */
package com.spark.peak.ui.study.lessons

import android.content.Intent
import android.net.Uri
import android.view.View

import com.spark.peak.R
import com.spark.peak.base.EventMsg
import com.spark.peak.base.LifeActivity
import com.spark.peak.bean.NetLesson
import com.spark.peak.ui.mine.order.comment.OrderCommentActivity
import com.spark.peak.ui.netLessons.NetListFragment

import kotlinx.android.synthetic.main.activity_lessons.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class LessonsActivity(private val layoutResId: Int = R.layout.activity_lessons) : LifeActivity<LessonsPresenter>() {


    private val presenter = LessonsPresenter(this)
    /**
     * Read lazily because the intent is only available once the activity is running, not at
     * construction.
     */
    private val key by lazy { intent.getStringExtra(KEY) }

    /**
     * Stays null until loadData's callback runs, and buy does nothing while it is null.
     */
    var lesson: NetLesson? = null;

    override fun getLayoutResId(): Int = layoutResId

    override fun getPresenter(): LessonsPresenter = presenter


    override fun configView() {
        EventBus.getDefault().register(this)
    }


    override fun handleEvent() {
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun initData() {
        getPresenter().loadData(key) {
            lesson = it
            tv_title.text = it.title
            tv_time.text = it.validitytime.toString()
            // Owned and uncommented shows "去评论"; owned and commented greys out and disables the
            // button; otherwise the button is left as the layout sets it.
            if (it.isown == 1) {
                if (it.iscomment == 0) {
                    tv_buy.text = "去评论"
                } else {
                    tv_buy.setBackgroundResource(R.color.color_666666)
                    tv_buy.text = "已评论"
                    tv_buy.isEnabled = false
                }
            }

            // Nested in the lesson callback so lesson?.title is already set when the fragment is
            // built.
            getPresenter().getNetLessonCatalogue(key) {
                try {
                    supportFragmentManager.beginTransaction().replace(R.id.fl_lessons, NetListFragment.instance(it.children, it.mediacount, "wk", lesson?.title ?: "", it.mediasize, "1", true)).commit()
                } catch (e: Exception) {
                }
            }
        }

    }


    fun service(v: View) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }


    fun buy(v: View) {
        lesson?.let { lesson ->
            if (lesson.iscomment == 0)
                startActivity<OrderCommentActivity>(KEY to key)
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // Reloading after a comment is posted refreshes the button into its commented, disabled
        // state.
        if (msg.action == "order_comment") {
            initData()
        }
    }


    override fun onDestroy() {
        // Pairs with the register call in configView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        const val KEY = "key"
    }
}
