/*
 * An abstract slot for a flow, with a boolean resume attempt and a way to collect continuations.
 */
package unnamed

import kotlin.coroutines.Continuation

internal abstract class FlowSlot<F> {
    public abstract fun tryResume(flow: F): Boolean

    public abstract fun takeResumeList(flow: F): Array<Continuation<Unit>>
}
