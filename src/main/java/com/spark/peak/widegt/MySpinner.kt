package com.spark.peak.widegt

import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner

/** A Spinner whose drop-down rows take their own clicks, so the screen closes it with popDismiss. */
class MySpinner(context: Context, attrs: AttributeSet?) : Spinner(context, attrs) {

    /** Spinner closes its drop-down when it leaves the window; that is the one way open to a subclass. */
    fun popDismiss() = onDetachedFromWindow()
}
