package unnamed

import java.io.Closeable

import okio.BufferedSource

/**
 * A closeable holder of a [BufferedSource] with optional [Metadata].
 */
abstract class BufferedSourceHolder : Closeable {
    /**
     * Metadata may be null. Whoever holds the source must close this holder.
     */
    abstract fun metadata(): Metadata?

    abstract fun source(): BufferedSource

    abstract class Metadata
}
