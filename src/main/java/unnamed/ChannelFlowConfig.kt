/*
 * Bundles an upstream flow with its extra buffer capacity, overflow policy and coroutine context
 * as immutable fields.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField
import kotlinx.coroutines.channels.BufferOverflow

class ChannelFlowConfig<T>(
    @JvmField val upstream: Flow<T>,
    @JvmField val extraBufferCapacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow,
    @JvmField val context: CoroutineContext
)
