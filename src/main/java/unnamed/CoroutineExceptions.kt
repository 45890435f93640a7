/*
 * Delivers a coroutine failure to the context's CoroutineExceptionHandler when one is present;
 * otherwise, or when that handler throws, the failure goes to kotlinx.coroutines.a.a.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

@PublishedApi
internal fun handleException(context: CoroutineContext, exception: Throwable) {
    try {
        val handler = context[CoroutineExceptionHandler]
        if (handler != null) {
            handler.handleException(context, exception)
            return
        }
    } catch (t: Throwable) {
        // The handler's own failure wraps the original exception, which is kept as suppressed so
        // neither is lost.
        kotlinx.coroutines.a.a(context, combineExceptions(exception, t))
        return
    }
    kotlinx.coroutines.a.a(context, exception)
}

internal fun combineExceptions(originalException: Throwable, thrownException: Throwable): Throwable {
    // When both are the same object, it is returned unwrapped.
    if (originalException === thrownException) return originalException
    val combined = RuntimeException("Exception while trying to handle coroutine exception", thrownException)
    combined.addSuppressed(originalException)
    return combined
}
