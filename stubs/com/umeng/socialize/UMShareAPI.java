// Stand-in for the Umeng share/auth SDK (com.umeng.socialize), used because the real one isn't
// served on Maven Central. No WeChat app is opened: doOauthVerify authorizes at once with a
// generated account (openid and unionid, kept in the app's preferences until deleteOauth, so the
// same person signs in again) and a fresh access token. Results arrive on the main thread, after
// the calling code has returned.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;

    private final SharedPreferences accounts;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        accounts = context.getApplicationContext().getSharedPreferences("umeng_auth_stand_in", Context.MODE_PRIVATE);
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String openId = accounts.getString(platform + ".openid", null);
        String unionId = accounts.getString(platform + ".unionid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString();
            // one WeChat person has one unionid in every app: named the way the backend stand-in names it
            unionId = "wx_" + openId;
            accounts.edit().putString(platform + ".openid", openId).putString(platform + ".unionid", unionId).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", openId);
        data.put("unionid", unionId);
        data.put("access_token", UUID.randomUUID().toString());
        mainHandler.post(() -> listener.onComplete(platform, ACTION_AUTHORIZE, data));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        accounts.edit().remove(platform + ".openid").remove(platform + ".unionid").apply();
        mainHandler.post(() -> listener.onComplete(platform, ACTION_DELETE, new HashMap<>()));
    }

    /**
     * Results are posted straight to the listeners, so no activity result carries one.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Holds nothing to free.
     */
    public void release() {
    }
}
