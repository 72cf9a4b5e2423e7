// Stand-in for the Kotlin Android Extensions' synthetic view accessors (kotlinx.android.synthetic), which
// current Kotlin no longer has: the views of activity_search that SearchActivity reads, found by id.
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.spark.peak.R
import com.spark.peak.widegt.MySpinner

/**
 * Each property calls findViewById on every read, while the Kotlin Android Extensions' synthetic
 * properties cache the found view for each activity.
 */
val Activity.rv_search: RecyclerView get() = findViewById(R.id.rv_search)
val Activity.tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
val Activity.ic_cancel: ImageView get() = findViewById(R.id.ic_cancel)
val Activity.edit_search: EditText get() = findViewById(R.id.edit_search)
val Activity.search_content: LinearLayout get() = findViewById(R.id.search_content)
val Activity.rf_layout: SwipeRefreshLayout get() = findViewById(R.id.rf_layout)
val Activity.rl_sort: LinearLayout get() = findViewById(R.id.rl_sort)
val Activity.ms_default: MySpinner get() = findViewById(R.id.ms_default)
val Activity.ms_grade: MySpinner get() = findViewById(R.id.ms_grade)
val Activity.ms_subject: MySpinner get() = findViewById(R.id.ms_subject)
val Activity.tv_flag1: TextView get() = findViewById(R.id.tv_flag1)
val Activity.tv_flag2: TextView get() = findViewById(R.id.tv_flag2)
val Activity.tv_flag3: TextView get() = findViewById(R.id.tv_flag3)
