package com.spark.peak.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.spark.peak.utils.DensityUtils;

/**
 * Leaves a gap of the given dp below each row of a list, so the list's background shows as a divider.
 */
public class MyDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public MyDecoration(Context context, int dp) {
        space = DensityUtils.dp2px(context, dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
