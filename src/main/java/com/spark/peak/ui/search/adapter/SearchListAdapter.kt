/*
 * Search results are shown as a scrollable list of lessons, with paging and an empty state.
 * convertView builds each row in code with Anko, giving ids to the image and the five text fields.
 * convert then looks up those ids through the ViewHolder to fill in one NetLessonItem. Row taps
 * and load-more requests go to the two lambdas passed to the constructor, so the caller owns
 * navigation and fetching the next page. emptyView supplies the layout used when there are no
 * results.
 */
package com.spark.peak.ui.search.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.spark.peak.R
import com.spark.peak.base.BaseAdapter
import com.spark.peak.base.ViewHolder
import com.spark.peak.bean.NetLessonItem

import org.jetbrains.anko.alignParentRight
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.below
import org.jetbrains.anko.centerVertically
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.leftOf
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.lines
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.rightOf
import org.jetbrains.anko.sameBottom
import org.jetbrains.anko.sameLeft
import org.jetbrains.anko.sameRight
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * Both callbacks are var properties, so a caller can swap them after creating the adapter. The
 * adapter never fetches or navigates on its own.
 */
class SearchListAdapter(var goTo: (NetLessonItem) -> Unit,
                        var loadMore: () -> Unit) : BaseAdapter<NetLessonItem>(loadMoreEnable = true) {
    override fun convertView(context: Context): View = with(context) {
        relativeLayout {
            padding = dip(15)
            backgroundColor = resources.getColor(R.color.color_white)
            lparams(width = matchParent, height = wrapContent)
            // search_img is the anchor for the play icon and the title column, and convert loads
            // the lesson image into it by this id.
            imageView {
                id = R.id.search_img
                backgroundResource = R.drawable.default_lesson
                scaleType = ImageView.ScaleType.CENTER
            }.lparams(dip(145), dip(91))
            // The play icon has no id, so convert cannot reach it. sameLeft and sameRight on the
            // image center it horizontally over the picture, and centerVertically centers it
            // within the row.
            imageView {
                imageResource = R.mipmap.ic_play
                visibility = View.GONE
            }.lparams(dip(37), dip(37)) {
                centerVertically()
                sameLeft(R.id.search_img)
                sameRight(R.id.search_img)
            }
            // The title has a 2-line limit with an end ellipsis, and the period and buyers lines
            // take their left edge from it.
            textView {
                id = R.id.search_lesson_name
                textSize = 16f
                textColor = resources.getColor(R.color.color_1e1e1e)
                lines = 2
                ellipsize = TextUtils.TruncateAt.END
            }.lparams {
                width = wrapContent
                height = wrapContent
                rightOf(R.id.search_img)
                marginStart = dip(10)
            }

            textView {
                id = R.id.search_period
                textSize = 12f
                textColor = resources.getColor(R.color.color_999999)
            }.lparams {
                sameLeft(R.id.search_lesson_name)
                below(R.id.search_lesson_name)
                topMargin = dip(5)
            }

            textView {
                id = R.id.search_buyers
                textSize = 12f
                textColor = resources.getColor(R.color.color_999999)
            }.lparams {
                sameLeft(R.id.search_lesson_name)
                below(R.id.search_period)
                topMargin = dip(18)
            }

            // The strike-through flag marks this as the original price beside the discounted one.
            textView {
                id = R.id.search_price
                textSize = 14f
                paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                textColor = resources.getColor(R.color.color_999999)
            }.lparams {
                sameBottom(R.id.search_buyers)
                // search_discount is declared further down. RelativeLayout resolves sibling ids
                // whatever the child order, so this reference still works.
                leftOf(R.id.search_discount)
                marginEnd = dip(3)
            }

            textView {
                id = R.id.search_discount
                textSize = 16f
                textColor = Color.parseColor("#1e1e1e")
            }.lparams {
                sameBottom(R.id.search_price)
                alignParentRight()
            }
        }
    }

    /**
     * Numbers get a fixed suffix or prefix. For example, period 12 becomes "12课时", buyers 30
     * becomes "30人购买", and a price of 99 becomes "￥99".
     */
    override fun convert(holder: ViewHolder, item: NetLessonItem) {
        holder.setImageUrl(R.id.search_img, item.img)
                .setText(R.id.search_lesson_name, item.title)
                .setText(R.id.search_period, item.period.toString() + "课时")
                .setText(R.id.search_buyers, item.buyers.toString() + "人购买")
                .setText(R.id.search_price, "￥" + item.price)
                .setText(R.id.search_discount, "￥" + item.disprice)
        // The listener is set again on every bind. A reused row view therefore opens its current
        // item, not the one it showed before.
        holder.itemView.setOnClickListener {
            goTo(item)
        }
    }

    /**
     * Inside this method, the name loadMore with invoke() refers to the constructor property, not
     * this override. The call does not recurse.
     */
    override fun loadMore(holder: ViewHolder) {
        loadMore.invoke()
    }

    /**
     * The image and text stack vertically and are centered horizontally, starting 120dp below the
     * top.
     */
    override fun emptyView(context: Context) = with(context) {
        linearLayout {
            lparams(width = matchParent, height = matchParent)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            imageView {
                imageResource = R.drawable.empty_search
            }.lparams(wrapContent, wrapContent) {
                topMargin = dip(120)
            }
            textView {
                text = "无搜索结果"
                textSize = 15f
                textColor = Color.parseColor("#666666")
            }.lparams(wrapContent, wrapContent) {
                topMargin = dip(10)
            }
        }
    }
}
