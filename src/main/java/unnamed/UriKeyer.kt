package unnamed

import android.content.ContentResolver
import android.net.Uri

internal class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: RequestOptions): String {
        // Android resource uris are keyed together with the current configuration.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${options.context.resources.configuration.configurationKey()}"
        } else {
            // Other schemes are keyed by the whole URI string alone, whatever the configuration.
            data.toString()
        }
    }
}
