/*
 * Builds a plain list of text rows from the arguments packed by instance: one totals row first,
 * then each chapter's title with that chapter's videos indented beneath it.
 */
package com.spark.peak.ui.netLessons

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.spark.peak.bean.NetRes

/** A lesson's catalogue: its totals, then each chapter and its videos. */
class NetListFragment : Fragment() {

    companion object {
        private const val CHILDREN = "children"
        private const val COUNT = "mediacount"
        private const val SIZE = "mediasize"

        /** type, title, the "1" and the flag are the caller's; the catalogue shows only the tree and its totals. */
        fun instance(children: List<NetRes>?, mediacount: Int, type: String, title: String, mediasize: String?,
                     from: String, own: Boolean): NetListFragment {
            val fragment = NetListFragment()
            val bundle = Bundle()
            // The list is copied into an ArrayList so the Bundle can hold it as Serializable. A
            // null list becomes an empty one, which leaves only the totals row.
            bundle.putSerializable(CHILDREN, ArrayList(children ?: listOf()))
            bundle.putInt(COUNT, mediacount)
            bundle.putString(SIZE, mediasize)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments!!
        // Example: mediacount 12 with mediasize "300M" gives "共12课时  300M". A null size leaves
        // nothing after the two spaces.
        val rows = mutableListOf("共${args.getInt(COUNT)}课时  ${args.getString(SIZE) ?: ""}")
        @Suppress("UNCHECKED_CAST")
        (args.getSerializable(CHILDREN) as List<NetRes>).forEach { chapter ->
            rows.add(chapter.title ?: "")
            // A video titled Intro with size 15 gives the row "    Intro  15M". A chapter with no
            // children adds only its title row.
            chapter.children?.forEach { rows.add("    ${it.title}  ${it.size}M") }
        }
        // A new ListView and ArrayAdapter are built from the rows above each time the view is
        // created.
        return ListView(inflater.context).apply { adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, rows) }
    }
}
