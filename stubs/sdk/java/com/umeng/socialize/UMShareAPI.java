// Stand-in for Umeng social's UMShareAPI, which can't be had here: no QQ/WeChat/Sina sign-in.
// getPlatformInfo answers "not signed in" (onStart, then onCancel) unless a test has set an
// identity with setTestIdentity; then it answers onStart, then onComplete with that data.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> testIdentity;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** For tests only: the user data sign-in returns; null clears it. */
    public static void setTestIdentity(Map<String, String> data) {
        testIdentity = data;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (testIdentity == null) {
            listener.onCancel(platform, 0);
        } else {
            listener.onComplete(platform, 0, testIdentity);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
