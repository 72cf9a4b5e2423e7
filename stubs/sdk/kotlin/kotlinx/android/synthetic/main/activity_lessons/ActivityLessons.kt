// Stand-in for the Kotlin Android Extensions' synthetic view accessors (kotlinx.android.synthetic), which
// current Kotlin no longer has: the views of activity_lessons that LessonsActivity reads, found by id.
package kotlinx.android.synthetic.main.activity_lessons

import android.app.Activity
import android.support.v7.widget.Toolbar
import android.widget.TextView
import com.spark.peak.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.tv_time: TextView get() = findViewById(R.id.tv_time)
val Activity.tv_buy: TextView get() = findViewById(R.id.tv_buy)
