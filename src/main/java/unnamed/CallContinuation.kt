package unnamed

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * One object serves as both the OkHttp callback and the cancellation handler, linking the call and
 * the continuation.
 */
class CallContinuation(
    /** The call that is resumed. */
    val call: Call,
    /** The continuation for the call. */
    val continuation: CancellableContinuation<Response>
) : Callback, (Throwable?) -> Unit
{
    /**
     * Cancels the [Call] when the [continuation] is cancelled. Errors while cancelling are ignored.
     */
    override fun invoke(cause: Throwable?) {
        try {
            // Cancelling the call makes OkHttp report a failure; onFailure drops that failure
            // instead of resuming the continuation.
            call.cancel()
        } catch (ex: Throwable) {
        }
    }

    /**
     * Called when an error occurs. Resumes the [continuation] with an [IOException], as long as the exception is not
     * due to the [Call] being cancelled already.
     */
    override fun onFailure(call: Call, e: IOException) {
        // Failures of a cancelled call are skipped, so only failures of live calls reach the
        // continuation.
        if (!call.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }

    /**
     * Called when a response is successfully returned. Resumes the [continuation] with a [Response].
     */
    override fun onResponse(call: Call, response: Response) = continuation.resume(response)
}
