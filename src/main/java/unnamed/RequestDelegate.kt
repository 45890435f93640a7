/*
 * A delegate started on the main thread and built by a factory from a target and a load result; by
 * default, ResultJobFactory builds it.
 */
package unnamed

import androidx.annotation.MainThread

internal interface RequestDelegate {
    @MainThread
    fun start()

    interface Factory {
        fun create(target: DrawableTarget, result: LoadResult): RequestDelegate

        companion object {
            @JvmField
            val DEFAULT: Factory = ResultDispatcher.ResultJobFactory()
        }
    }
}
