package unnamed

import android.view.View

import coil.size.ViewSizeResolver

/** Create and return a [ViewPixelSizeResolver]. */
@JvmName("create")
@JvmOverloads
fun <T : View> ViewSizeResolver(view: T, subtractPadding: Boolean = true): ViewSizeResolver<T> = ViewPixelSizeResolver(view, subtractPadding)
