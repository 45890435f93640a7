/*
 * A channel base that handles two jobs. On close, it passes buffered elements to
 * onUndeliveredElement and resumes the other pending senders with the closed token. When a direct
 * offer fails, it tries to buffer the element.
 */
package unnamed

import java.util.ArrayList

import kotlinx.coroutines.channels.AbstractChannel
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

/**
 * This open class can be used for channel implementations that invoke
 * [onUndeliveredElement] with their buffered elements that are no longer needed.
 */
internal open class UndeliveredElementChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?,
) : AbstractChannel<E>(onUndeliveredElement) {
    public final override fun E(): Boolean = true
    public final override fun F(): Boolean = true

    final override fun r(): Boolean = false
    final override fun q(): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun I(list: Any, closed: ChannelClosed<*>) {
        // Each callback failure is combined into this exception, so one failing callback does not
        // stop the remaining elements.
        var undeliveredElementException: UndeliveredElementException? = null
        if (list is ArrayList<*>) {
            // The list is walked from the last index down to 0.
            for (i in list.size - 1 downTo 0) {
                val element = list[i] as PendingSend
                if (element is SendChannelBase.SendBuffered) {
                    undeliveredElementException = onUndeliveredElement?.callUndeliveredElementCatchingException(
                        element.element as E, undeliveredElementException
                    )
                } else
                    element.resumeSendClosed(closed)
            }
        } else {
            val element = list as PendingSend
            if (element is SendChannelBase.SendBuffered) {
                undeliveredElementException = onUndeliveredElement?.callUndeliveredElementCatchingException(
                    element.element as E, undeliveredElementException
                )
            } else
                element.resumeSendClosed(closed)
        }
        // This is thrown only after every element has been handled.
        undeliveredElementException?.let { throw it }
    }

    // Try to offer and buffer the element if the offer failed
    override fun offerInternal(element: E): Any {
        // The loop continues only when v returns something that is neither null nor ChannelClosed;
        // in that case the offer is tried again.
        while (true) {
            val result = super.offerInternal(element)
            // A result outside these cases breaks the expected contract and raises
            // IllegalStateException through error.
            when {
                result === ChannelSymbols.OFFER_SUCCESS -> return ChannelSymbols.OFFER_SUCCESS
                result === ChannelSymbols.OFFER_FAILED -> { // try to buffer
                    // A null result counts as a successful offer.
                    val sendResult = v(element) ?: return ChannelSymbols.OFFER_SUCCESS // added to buffer
                    if (sendResult is ChannelClosed<*>) return sendResult
                }
                // A closed result from the base offer is passed straight back to the caller.
                result is ChannelClosed<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
        }
    }
}
