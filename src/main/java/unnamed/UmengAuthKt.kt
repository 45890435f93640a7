/*
 * Activity extensions for logging in to and out of WeChat through Umeng's UMShareAPI. Login works
 * only if the activity forwards onActivityResult to handleActivityResult, because the SDK takes
 * the auth result from there and then calls the listener passed to loginWeixin. Logout revokes
 * authorization and only logs the outcome. On login, the caller's onAuthSuc runs only when the
 * returned data holds a non-empty id. Otherwise, and on error, a toast is shown.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast

import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

fun Activity.handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    try {
        // Any exception from the SDK is caught and logged, so a failure here never reaches the
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    } catch (e: Exception) {
        Logger.log("onWxLogin Exception ${e.message}")
    }
}

fun Activity.logoutWeixin() {
    UMShareAPI.get(this)
        .deleteOauth(this, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA?) {
                Logger.log("onStart $platform")
            }

            override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
                Logger.log("onComplete $platform")

            }

            override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
                Logger.log("onError $action，${t?.message}")
            }

            override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                Logger.log("onCancel $platform")
            }
        })
}

/**
 * androidx.activity.ComponentActivity 使用本方法登录微信
 * androidx.activity.ComponentActivity#onActivityResult 需要调用本类的 [handleActivityResult]
 */
fun Activity.loginWeixin(onAuthSuc: (openid: String, wxUserInfo: MutableMap<String, String>) -> Unit) {
    UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA?) {
            Logger.log("wxLogin onStart $platform")
        }

        override fun onComplete(
            platform: SHARE_MEDIA?,
            action: Int,
            data: MutableMap<String, String>
        ) {
            Logger.log("wxLogin onComplete data${data.keys}")

            // The key read from data depends on the platform in the callback: WEIXIN reads
            // "unionid", and any other platform reads "uid".
            val keyId = if (platform == SHARE_MEDIA.WEIXIN) {
                "unionid"
            } else {
                "uid"
            }
            val id = data[keyId]
            // TextUtils.isEmpty is true for null as well as for "", so the !! below only runs on a
            // present, non-empty id. A missing id shows the toast instead of calling onAuthSuc.
            if (!TextUtils.isEmpty(id)) {
                onAuthSuc(id!!, data)
            } else {
                Toast.makeText(
                    this@loginWeixin.applicationContext,
                    "暂无法使用该登录方式",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
            Logger.log("wxLogin onError code:$action,message:${t?.message}")
            Toast.makeText(
                this@loginWeixin.applicationContext,
                "暂无法使用该登录方式",
                Toast.LENGTH_SHORT
            ).show()
        }

        // A cancel is only logged: onAuthSuc is not called and no toast is shown.
        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            Logger.log("wxLogin onCancel")
        }
    })
}
