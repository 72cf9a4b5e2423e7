// Stand-in for the obfuscated Umeng analytics class com.umeng.a.c_2, which can't be had here:
// the called forms only, each does nothing.
package com.umeng.a;

import android.content.Context;

public class c_2 {

    public static void a(String page) {
    }

    public static void b(String page) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    public static void c(Context context) {
    }
}
