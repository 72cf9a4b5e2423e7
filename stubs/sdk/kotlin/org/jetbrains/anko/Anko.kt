// Stand-in for Anko (org.jetbrains.anko commons + sdk layouts), which Maven Central does not serve and which
// current Kotlin no longer builds: only the functions the app calls, each doing what its name says.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

const val matchParent = android.view.ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent = android.view.ViewGroup.LayoutParams.WRAP_CONTENT

/** Starts T with the pairs as String extras. */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, String?>) {
    // Anko takes Pair<String, Any?> and picks putExtra by each value's type; this stub takes only
    // String? values.
    val intent = Intent(this, T::class.java)
    params.forEach { intent.putExtra(it.first, it.second) }
    startActivity(intent)
}

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/**
 * Reading gives paddingLeft here; Anko's getter throws.
 */
var View.padding: Int
    get() = paddingLeft
    set(v) = setPadding(v, v, v, v)

var View.backgroundColor: Int
    get() = throw UnsupportedOperationException("no getter")
    set(v) = setBackgroundColor(v)

var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("no getter")
    set(v) = setBackgroundResource(v)

var ImageView.imageResource: Int
    get() = throw UnsupportedOperationException("no getter")
    set(v) = setImageResource(v)

var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)

var TextView.lines: Int
    get() = throw UnsupportedOperationException("no getter")
    set(v) = setLines(v)

open class _RelativeLayout(ctx: Context) : RelativeLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: RelativeLayout.LayoutParams.() -> Unit = {}): T {
        this.layoutParams = RelativeLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: LinearLayout.LayoutParams.() -> Unit = {}): T {
        this.layoutParams = LinearLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

fun Context.relativeLayout(init: _RelativeLayout.() -> Unit) = _RelativeLayout(this).apply(init)

fun Context.linearLayout(init: _LinearLayout.() -> Unit) = _LinearLayout(this).apply(init)

/** Builds the view, runs init, and adds it to this layout. */
fun ViewManager.imageView(init: ImageView.() -> Unit) = with(this as ViewGroup) { ImageView(context).apply(init).also { addView(it) } }

/**
 * A ViewManager that is not a ViewGroup throws ClassCastException here and in imageView, whereas
 * Anko also adds to an AnkoContext.
 */
fun ViewManager.textView(init: TextView.() -> Unit) = with(this as ViewGroup) { TextView(context).apply(init).also { addView(it) } }

fun RelativeLayout.LayoutParams.centerVertically() = addRule(RelativeLayout.CENTER_VERTICAL)

fun RelativeLayout.LayoutParams.sameLeft(id: Int) = addRule(RelativeLayout.ALIGN_LEFT, id)

fun RelativeLayout.LayoutParams.sameRight(id: Int) = addRule(RelativeLayout.ALIGN_RIGHT, id)

fun RelativeLayout.LayoutParams.sameBottom(id: Int) = addRule(RelativeLayout.ALIGN_BOTTOM, id)

fun RelativeLayout.LayoutParams.rightOf(id: Int) = addRule(RelativeLayout.RIGHT_OF, id)

fun RelativeLayout.LayoutParams.leftOf(id: Int) = addRule(RelativeLayout.LEFT_OF, id)

fun RelativeLayout.LayoutParams.below(id: Int) = addRule(RelativeLayout.BELOW, id)

fun RelativeLayout.LayoutParams.alignParentRight() = addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
