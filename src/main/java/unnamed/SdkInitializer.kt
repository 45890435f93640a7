/*
 * Calls ThirdPartySdk.init with the given Context, a fixed id string and false.
 */
package unnamed

import android.content.Context

public object SdkInitializer {

    public fun init(context: Context) {
        ThirdPartySdk.init(context, "YOUR_APP_ID", false)
    }

}
