/*
 * Converts dp to pixels by multiplying by the screen density and adding 0.5 before the int cast,
 * which rounds to nearest: 10dp at density 1.5 gives 15.
 */
package com.spark.peak.utils;

import android.content.Context;

/**
 * Density-independent pixels to screen pixels.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
