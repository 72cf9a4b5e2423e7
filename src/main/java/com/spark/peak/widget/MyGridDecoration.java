/*
 * Spaces the cells of a RecyclerView laid out by a GridLayoutManager, giving each item top and
 * side offsets from two spacing values that go through DensityUtils.dp2px on every call. The
 * column an item sits in picks one of three offset shapes.
 */
package com.spark.peak.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.spark.peak.utils.DensityUtils;

public class MyGridDecoration extends RecyclerView.ItemDecoration {

    final int horizontalSpacing;
    final int verticalSpacing;
    final Context mContext;

    public MyGridDecoration(Context context, int horizontalSpacing, int verticalSpacing) {
        this.mContext = context;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 获取item在列表中的位置index
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The column comes from the layout position modulo the span count. With span 3, positions
        // 0, 1 and 2 take the first, last and middle branches. With span 1, every item takes the
        // first branch.
        int index = lp.getViewLayoutPosition();

        // The cast throws unless the RecyclerView uses a GridLayoutManager.
        int span = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        if (index > -1) {
            //第一列只需要右边距
            if (index % span == 0) {
                outRect.set(0,
                        DensityUtils.dp2px(mContext, verticalSpacing),
                        DensityUtils.dp2px(mContext, horizontalSpacing),
                        0);
                //最后一列只需要左边距，上边距减半
            } else if ((index + 1) % span == 0) {
                // verticalSpacing / 2 is integer division done before conversion, so 5 becomes 2.
                outRect.set(DensityUtils.dp2px(mContext, horizontalSpacing),
                        DensityUtils.dp2px(mContext, verticalSpacing / 2),
                        0,
                        0);
                //三列以上中间部分左右都要有边距
            } else {
                outRect.set(DensityUtils.dp2px(mContext, horizontalSpacing),
                        DensityUtils.dp2px(mContext, verticalSpacing),
                        DensityUtils.dp2px(mContext, horizontalSpacing),
                        0);
            }
        }

    }
}
