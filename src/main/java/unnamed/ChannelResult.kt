/*
 * Wraps the outcome of a channel operation in one untyped holder: a plain value means success, a
 * Failed marker means failure, and its Closed subclass means the channel was closed, with an
 * optional cause. The companion builds each kind, reusing one shared Failed instance for plain
 * failures, and every accessor reads the result by testing the holder's type.
 */
package unnamed

import kotlin.PublishedApi
import kotlin.jvm.JvmField
import kotlin.jvm.JvmInline

@JvmInline
public value class ChannelResult<out T>
@PublishedApi
internal constructor(@PublishedApi internal val holder: Any?) {

    public companion object {
        @PublishedApi
        internal val failedInstance: Failed = Failed()
        
        public fun <T> success(value: T): ChannelResult<T> =
            ChannelResult<T>(value)

        
        @Suppress("NOTHING_TO_INLINE")
        public inline fun <E> failure(): ChannelResult<E> =
            ChannelResult(failedInstance)

        
        public fun <E> closed(cause: Throwable?): ChannelResult<E> =
            ChannelResult<E>(Closed(cause))
    }

    
    /**
     * A Closed holder also counts as unsuccessful, because Closed extends Failed.
     */
    public val isSuccess: Boolean get() = holder !is Failed

    
    public val isClosed: Boolean get() = holder is Closed

    @Suppress("UNCHECKED_CAST")
    public fun getOrNull(): T? = if (holder !is Failed) holder as T else null

    @Suppress("UNCHECKED_CAST")
    public fun getOrThrow(): T {
        if (holder !is Failed) return holder as T
        // A closed result rethrows its cause when there is one.
        if (holder is Closed && holder.cause != null) throw holder.cause
        error("Trying to call 'getOrThrow' on a failed channel result: $holder")
    }

    /**
     * Returns null for a success, for a plain failure, or for a close that has no cause.
     */
    public fun exceptionOrNull(): Throwable? = (holder as? Closed)?.cause

    override fun toString(): String =
        if (holder is Closed) holder.toString() else "Value($holder)"

    internal open class Failed {
        override fun toString(): String = "Failed"
    }

    internal class Closed(@JvmField val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }
}
