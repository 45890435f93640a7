// Stand-in for the app's Umeng push bootstrap (Umeng push is not served from Maven Central):
// it keeps the state the app sets (pre-init, enabled, alias) and sends nothing.
package unnamed

import android.content.Context

object PushHelper {
    var preInitialized = false
        private set
    var enabled = false
        private set
    var alias: String? = null
        private set

    fun preInit(context: Context) {
        preInitialized = true
    }

    fun init(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setAlias(context: Context, alias: String) {
        this.alias = alias
    }
}
