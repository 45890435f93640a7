/*
 * Wraps a ReadableState so that it also acts as a Flow and as a Fusible. It delegates state reads
 * and collection to the upstream and hands fusion to fuseState.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

class FlowWrapper<T : Any>(upstream: ReadableState<T>, val job: Job?) : ReadableState<T> by upstream, Flow<T>,
    Fusible<T> {

    private val flow: ReadableState<T> = upstream

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        return fuseState(this, context, capacity, onBufferOverflow)
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(collector)
    }
}
