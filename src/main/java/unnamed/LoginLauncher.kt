package unnamed

import android.content.Context
import android.content.Intent

/**
 * Opens the one-click login page, UVerifyLoginActivity2 (named by class name: the login module
 * is built on its own).
 */
fun launchLogin(context: Context) {
    val intent = Intent().setClassName(context, "com.melnetro.loginmodule.UVerifyLoginActivity2")
    if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

fun Context.goLogin() = launchLogin(this)

fun Context.startLogin() = launchLogin(this)
