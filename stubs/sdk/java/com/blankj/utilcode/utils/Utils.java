// Stand-in for blankj utilcode's Utils (old 1.x package), which can't be had here: holds the
// application context that SPUtils opens its preference files with.
package com.blankj.utilcode.utils;

import android.content.Context;

public final class Utils {

    private static Context context;

    private Utils() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
