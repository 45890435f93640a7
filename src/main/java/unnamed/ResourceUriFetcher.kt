package unnamed

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes

/**
 * A [DataMapper] to provide support for loading resource [Uri]s.
 */
internal class ResourceUriFetcher : DataMapper<@DrawableRes Int> {

    override fun map(@DrawableRes data: Int, options: Options): Uri? {
        // Exit early if the resource id is invalid.
        if (!data.hasResource(options.context)) return null

        // Convert the resource id to a URI.
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$data")
    }

    private fun @receiver:DrawableRes Int.hasResource(context: Context): Boolean {
        return try {
            // An unknown id makes getResourceEntryName throw NotFoundException, which is turned
            // into false below.
            context.resources.getResourceEntryName(this) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
