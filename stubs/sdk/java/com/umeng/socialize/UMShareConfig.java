// Stand-in for Umeng social's UMShareConfig, which can't be had here: the settings the app makes,
// which the sign-in stand-in has no use for.
package com.umeng.socialize;

public class UMShareConfig {

    public void setSinaAuthType(int type) {
    }

    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
