/*
 * Coroutine that shares its caller's continuation and context and also serves as a Runnable.
 * Running it cancels the coroutine with what TimeoutKt.a returns for timeMillis.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.JvmField

import kotlinx.coroutines.TimeoutKt

public class TimeoutCoroutine<U : Any?, T : U>(
    @JvmField
    public val timeMillis: Long,
    uCont: Continuation<U>
) : AbstractCoroutine<T>(uCont.context, uCont), Runnable {

    override fun nameString(): String =
        "${super.nameString()}(timeMillis=$timeMillis)"

    override fun run() {
        cancelCoroutine(TimeoutKt.a(timeMillis, this))
    }
}
