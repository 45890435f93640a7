// Stand-in for the Umeng share SDK (com.umeng.socialize), which is not on Maven Central: the
// platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QQ,
    SINA
}
