// Stand-in for Umeng social's SHARE_MEDIA, which can't be had here: the sign-in platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    SINA
}
