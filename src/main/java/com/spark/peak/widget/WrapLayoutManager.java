package com.spark.peak.widget;

import android.support.v7.widget.LinearLayoutManager;

import com.spark.peak.PeakApplication;

/**
 * A vertical list whose height wraps its rows when auto-measure is on (for a list inside a scrolling page).
 */
public class WrapLayoutManager extends LinearLayoutManager {

    public WrapLayoutManager() {
        super(PeakApplication.getContext());
    }
}
