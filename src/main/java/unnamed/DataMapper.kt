package unnamed

/**
 * V is declared out, so this mapper can serve where a supertype is expected.
 */
public interface DataMapper<T : Any, out V : Any> {

    /**
     * Map [data] to [V], or return null.
     *
     * @param data The data to convert.
     * @param options The associated [RequestOptions].
     * @return The mapped value, or null.
     */
    public fun map(data: T, options: RequestOptions): V?
}
