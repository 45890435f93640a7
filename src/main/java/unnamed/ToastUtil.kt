/*
 * Shows short toasts, with ToastUtil2 and the top-level showToast all ending in ToastUtil.show,
 * and gives the folder for picture files.
 */
package unnamed

import android.content.Context
import android.os.Environment
import android.widget.Toast

object ToastUtil {
    /**
     * Always LENGTH_SHORT; no caller can choose another duration.
     */
    fun show(context: Context, msg: String) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

    fun showToast(context: Context, msg: String) = show(context, msg)
}

object ToastUtil2 {
    fun show(context: Context, msg: String) = ToastUtil.show(context, msg)

    /** Shown where an action needs a signed-in user. */
    fun show(context: Context) = ToastUtil.show(context, "请先登录")

    fun toast(context: Context, msg: String) = ToastUtil.show(context, msg)

    fun showToast(context: Context, msg: String) = ToastUtil.show(context, msg)

    /**
     * The same as the one-argument show, so it shows the sign-in prompt.
     */
    fun promptLogin(context: Context) = show(context)

    /** Where taken and cropped pictures are written. */
    fun getStoragePath(context: Context): String =
        (context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir).absolutePath
}

fun showToast(context: Context, msg: String) = ToastUtil.show(context, msg)
