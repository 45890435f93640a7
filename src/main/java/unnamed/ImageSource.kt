/*
 * Three overloads, all exposed to Java as "create". Two wrap a BufferedSource in ImageSource2
 * using the context's cache directory, one of them with metadata. The third wraps a file path, on
 * FileSystem.SYSTEM by default, in FileImageSource, with an optional cache key and closeable.
 */
package unnamed

import android.content.Context
import java.io.Closeable
import okio.BufferedSource
import okio.FileSystem
import okio.Path

@JvmName("create")
internal fun ImageSource(
    source: BufferedSource,
    context: Context,
): ImageSource {
    return ImageSource2(source, context.cacheDirectory(), null)
}

@JvmName("create")
internal fun ImageSource(
    source: BufferedSource,
    context: Context,
    metadata: ImageSource.ImageSource2MetaData?,
): ImageSource {
    return ImageSource2(source, context.cacheDirectory(), metadata)
}

@JvmName("create")
internal fun ImageSource(
    file: Path,
    fileSystem: FileSystem = FileSystem.SYSTEM,
    diskCacheKey: String? = null,
    closeable: Closeable? = null,
): ImageSource {
    return FileImageSource(file, fileSystem, diskCacheKey, closeable, null)
}
