// Stand-in for the Umeng share/auth SDK (com.umeng.socialize), used because the real one isn't
// served on Maven Central. The platforms the app signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
