package com.spark.peak.widget.photoview;

import android.view.View;

/** A single tap on a PhotoView, at x, y inside the view. */
public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
