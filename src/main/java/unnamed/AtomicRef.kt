package unnamed

/**
 * An object reference that may be updated atomically.
 */
interface AtomicRef<T> : ReadableState<T>, WritableState<T> {
  /**
   * Reading value and then writing it is two separate steps. When the new value depends on the old
   * one, use compareAndSet in a retry loop.
   */
  override var value: T

  /**
   * Atomically sets the value to [update] if the current value is equal to [expect], and
   * returns whether the value was updated.
   */
  fun compareAndSet(expect: T, update: T): Boolean
}
