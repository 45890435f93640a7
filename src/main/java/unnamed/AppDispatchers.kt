/*
 * Wraps coroutine dispatchers, launch and withContext behind named functions that forward straight
 * to kotlinx.coroutines.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object AppDispatchers {
    fun io(): CoroutineDispatcher = Dispatchers.IO

    fun main(): CoroutineDispatcher = Dispatchers.Main

    /**
     * Same dispatcher as main().
     */
    fun ui(): CoroutineDispatcher = Dispatchers.Main
}

object CoroutineLauncher {
    /**
     * The job runs in scope, with the elements of context added to the scope's own, and it is
     * cancelled along with the scope.
     */
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launch(context, block = block)

    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)
}
