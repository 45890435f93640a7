// Stand-in for the app's Umeng push bootstrap (Umeng push is not served from Maven Central):
// it keeps the state the app sets (pre-init, enabled, alias) and sends nothing. Registering (init
// with push enabled) gives this install a device token, kept as GlobalUtil.deviceId as the app does.
package unnamed

import android.content.Context
import com.melnetro.life.GlobalUtil
import java.util.UUID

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
        if (enabled && GlobalUtil.deviceId.isEmpty()) GlobalUtil.deviceId = UUID.randomUUID().toString()
    }

    fun setAlias(context: Context, alias: String) {
        this.alias = alias
    }
}
