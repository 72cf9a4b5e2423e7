// Stand-in for lib_zxing's obfuscated scanner helpers (com.uuzuche.lib_zxing), which can't be had here:
// the fragment's layout argument and the light switch; no camera, so the light is only remembered.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;

public class a_2 {

    static final String LAYOUT_ID = "layout_id";

    /** Whether the scanner's light was last asked on. */
    public static boolean lightOn;

    /** What a scanner fragment reports its decodes to. */
    public interface a_3 {
    }

    /** Gives the fragment its layout. */
    public static void a(CaptureFragment fragment, int layoutId) {
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        fragment.setArguments(args);
    }

    /** Turns the scanner's light on or off. */
    public static void a(boolean on) {
        lightOn = on;
    }
}
