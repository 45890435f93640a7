/*
 * Routes the app's log calls to the orhanobut logger; LogUtil and the top-level functions only
 * forward to Logger, so a level chosen here holds for every entry point.
 */
package unnamed

/** The app's log calls, handed on to the orhanobut logger that App sets up. */
object Logger {
    /**
     * log and debug both write at debug level; JvmStatic lets Java callers reach them without
     * INSTANCE.
     */
    @JvmStatic
    fun log(msg: String) = com.orhanobut.logger.Logger.d(msg)

    @JvmStatic
    fun debug(msg: String) = com.orhanobut.logger.Logger.d(msg)

    @JvmStatic
    fun debug(tag: String, msg: String) = com.orhanobut.logger.Logger.t(tag).d(msg)

    @JvmStatic
    fun info(msg: String) = com.orhanobut.logger.Logger.i(msg)

    @JvmStatic
    fun info(tag: String, msg: String) = com.orhanobut.logger.Logger.t(tag).i(msg)

    @JvmStatic
    fun error(msg: String) = com.orhanobut.logger.Logger.e(msg)
}

object LogUtil {
    fun log(msg: String) = Logger.log(msg)

    fun error(msg: String) = Logger.error(msg)

    fun printLog(msg: String) = Logger.log(msg)
}

fun String.log() = Logger.log(this)

fun logD(msg: String) = Logger.debug(msg)

fun printLog(msg: String) = Logger.log(msg)
