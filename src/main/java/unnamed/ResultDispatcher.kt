package unnamed

/**
 * [RequestDelegate] that hands the [result] to the [target]: a success passes its drawable,
 * a failure its error drawable.
 */
class ResultDispatcher(
    private val target: DrawableTarget,
    private val result: LoadResult,
) : RequestDelegate {

    /**
     * Starting delivers the result. A result that is neither LoadSuccess nor LoadFailure is ignored.
     */
    override fun start() {
        when (val r = result) {
            is LoadSuccess -> {
                target.onSuccess(drawable = r.drawable)
            }
            is LoadFailure -> target.onError(error = r.drawable)
        }
    }

    class ResultJobFactory : RequestDelegate.Factory {
        override fun create(target: DrawableTarget, result: LoadResult): RequestDelegate {
            return ResultDispatcher(target, result)
        }

        /**
         * All factory instances compare equal, and hashCode is based on the class so it matches
         * equals.
         */
        override fun equals(other: Any?) = other is ResultJobFactory

        override fun hashCode() = ResultJobFactory::class.java.hashCode()
    }
}
