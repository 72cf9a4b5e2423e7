package com.spark.peak.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/** A line between the rows of a list; orientation 1 = vertical list. */
public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
