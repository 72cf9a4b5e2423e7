/*
 * Keeps its own copy of the rows and chooses among three view types. The first is the placeholder
 * for an empty list. The second is a data row. The third is a trailing ProgressBar row, present
 * while loadMoreEnable and isMore are both true, whose binding calls loadMore.
 */
package com.spark.peak.base

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

/**
 * A list built in code: convertView/convert for the rows, emptyView when there are none, and, while
 * isMore, a last row that asks loadMore for the next page when it comes into view.
 */
abstract class BaseAdapter<T>(private val loadMoreEnable: Boolean) : RecyclerView.Adapter<ViewHolder>() {

    private val data = mutableListOf<T>()
    /**
     * Setting this does not notify the adapter; the more row appears or disappears at the next
     * notify call.
     */
    var isMore = false

    abstract fun convertView(context: Context): View
    abstract fun convert(holder: ViewHolder, item: T)
    abstract fun loadMore(holder: ViewHolder)
    abstract fun emptyView(context: Context): View

    fun setData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<T>) {
        val wasEmpty = data.isEmpty()
        data.addAll(list)
        // Going from empty to non-empty replaces the single empty row, so everything is refreshed.
        // Otherwise only the new range is announced: 10 rows plus 5 new ones notify positions 10
        // to 14.
        if (wasEmpty) notifyDataSetChanged() else notifyItemRangeInserted(data.size - list.size, list.size)
    }

    /**
     * Empty data yields exactly one item, the empty view, and never a more row; 10 rows with
     * paging on and isMore give 11.
     */
    override fun getItemCount() = if (data.isEmpty()) 1 else data.size + if (loadMoreEnable && isMore) 1 else 0

    /**
     * Position data.size exists only when the more row is counted.
     */
    override fun getItemViewType(position: Int) = if (data.isEmpty()) EMPTY else if (position == data.size) MORE else ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(when (viewType) {
        EMPTY -> emptyView(parent.context)
        MORE -> ProgressBar(parent.context)
        else -> convertView(parent.context)
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ROW -> convert(holder, data[position])
            // The empty view needs no binding, so only data rows and the more row are handled.
            MORE -> loadMore(holder)
        }
    }

    private companion object {
        const val ROW = 0
        const val EMPTY = 1
        const val MORE = 2
    }
}
