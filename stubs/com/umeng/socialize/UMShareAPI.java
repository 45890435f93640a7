// Stand-in for the Umeng share SDK (com.umeng.socialize), which is not on Maven Central. There is
// no WeChat here: an authorisation answers at once with the data set in authData (as WeChat would
// hand back unionid/openid/access_token), or with an error when none is set.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_AUTH = 0;
    public static final int ACTION_DELETE = 1;

    private static UMShareAPI instance;

    /** What the next authorisation hands back; null makes it fail. */
    public static Map<String, String> authData;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (authData != null) {
            listener.onComplete(platform, ACTION_AUTH, new HashMap<>(authData));
        } else {
            listener.onError(platform, ACTION_AUTH, new IllegalStateException("no authorisation available"));
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
    }

    /** Authorisation answers at once, so no result is ever pending here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
