// Stand-in for the outside SDK that SdkInitializer starts at launch (a crash-report/analytics SDK
// set up with an app id and a debug flag); it keeps what it was given and reports nothing.
package unnamed

import android.content.Context

object ThirdPartySdk {
    var appId: String? = null
        private set
    var debug = false
        private set

    @JvmStatic
    fun init(context: Context, appId: String, debug: Boolean) {
        this.appId = appId
        this.debug = debug
    }
}
