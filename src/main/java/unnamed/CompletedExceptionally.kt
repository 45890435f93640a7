/*
 * Records a throwable cause together with a volatile handled flag, which an atomic field updater
 * can set only once.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.jvm.JvmField

internal open class CompletedExceptionally(
    @JvmField val cause: Throwable,
    handled: Boolean = false
) {
    @Volatile
    private var _handled: Int = if (handled) 1 else 0
    public val isHandled: Boolean get() = _handled != 0

    
    /**
     * Returns true only for the first caller that flips the flag from 0 to 1.
     */
    fun makeHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

    override fun toString(): String = "${this.hexAddress}[$cause]"

    private companion object {
        // Looks up the volatile _handled field by name.
        private val handledUpdater: AtomicIntegerFieldUpdater<CompletedExceptionally> =
            AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally::class.java, "_handled")
    }
}
