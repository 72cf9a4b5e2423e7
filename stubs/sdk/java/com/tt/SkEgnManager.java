// Stand-in for the speech-scoring SDK's SkEgnManager, which can't be had here: records nothing. It
// answers through the caller's Handler as the app reads it: on start what=100 with the volume under
// "db" (0, nothing is heard), on stop what=1 with the result JSON string in obj: the one a test set
// through setResult (used once), or else an empty result "{}".
package com.tt;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class SkEgnManager {

    private static SkEgnManager instance;
    private static String result = "{}";
    private Handler handler;

    public static SkEgnManager getInstance(Context context) {
        if (instance == null) {
            instance = new SkEgnManager();
        }
        return instance;
    }

    /** The answer the next stopRecord gives; only a test sets it. */
    public static void setResult(String json) {
        result = json;
    }

    public void startRecord(String coreType, String refText, String qType, Handler handler) {
        this.handler = handler;
        Message volume = handler.obtainMessage(100);
        Bundle data = new Bundle();
        data.putDouble("db", 0);
        volume.setData(data);
        handler.sendMessage(volume);
    }

    public void stopRecord() {
        if (handler != null) {
            handler.obtainMessage(1, result).sendToTarget();
            handler = null;
            result = "{}";
        }
    }
}
