/*
 * Coroutine that runs block with itself as both the scope receiver and the completion. The body is
 * created unstarted at construction and begins, cancellably, only when onStart is invoked.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

public class ScopedCoroutine<T>(
    parentContext: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) : ScopedBase<T>(parentContext, false) {
    @JvmField
    public val continuation: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    override fun onStart() = continuation.startCoroutineCancellable(this)
}
