/*
 * Row holder for BaseAdapter with chainable setters; each finds a child by id and fills it with
 * text or an image URI.
 */
package com.spark.peak.base

import android.net.Uri
import android.support.annotation.IdRes
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** Shows the picture at a local (file, content, resource) URI; none when empty. */
    fun setImageUrl(@IdRes id: Int, url: String?): ViewHolder {
        itemView.findViewById<ImageView>(id).setImageURI(if (url.isNullOrEmpty()) null else Uri.parse(url))
        return this
    }

    fun setText(@IdRes id: Int, text: CharSequence): ViewHolder {
        itemView.findViewById<TextView>(id).text = text
        return this
    }
}
