// Stand-in for the speech-scoring SDK's engine set-up, which can't be had here and which the app calls
// in its obfuscated form h.a(context).a(serverType, handler): nothing is set up; it answers through the
// Handler with what=0 (starting) then 1 (ready), or 3 (already there) on a later call in the same app.
package com.tt;

import android.content.Context;
import android.os.Handler;

public class h {

    private static h instance;
    private Context app;
    private boolean created;

    /** One engine per running app. */
    public static h a(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new h();
            instance.app = context.getApplicationContext();
        }
        return instance;
    }

    public void a(String serverType, Handler handler) {
        if (created) {
            handler.sendEmptyMessage(3);
        } else {
            created = true;
            handler.sendEmptyMessage(0);
            handler.sendEmptyMessage(1);
        }
    }
}
