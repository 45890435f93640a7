package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * A {@code TimedValueQueue} collects values with associated timestamps. Values can be retrieved
 * from the queue by specifying a read timestamp. When a value is retrieved from the queue, any
 * buffered values associated with earlier timestamps are discarded.
 *
 * @param <V> The type of stored values.
 */
public final class TimedValueQueue<V> {

  private static final int INITIAL_BUFFER_SIZE = 10;

  /**
   * Circular buffer holding slots first to first + size - 1, modulo capacity, with timestamps
   * strictly increasing from head to tail. Callers of the unsynchronized public methods must hold
   * this object's lock.
   */
  public long[] timestamps;
  public V[] values;
  public int first;
  public int size;

  public TimedValueQueue() {
    this(INITIAL_BUFFER_SIZE);
  }

  public TimedValueQueue(int initialBufferSize) {
    timestamps = new long[initialBufferSize];
    values = newArray(initialBufferSize);
  }

  /**
   * Adds a value to the queue.
   *
   * @param timestamp The timestamp associated with the value.
   * @param value The value.
   */
  public synchronized void put(long timestamp, V value) {
    // A timestamp not later than the newest one empties the queue, which keeps timestamps strictly
    // increasing for removeUpTo.
    clearBufferOnTimeDiscontinuity(timestamp);

    doubleCapacityIfFull();
    addUnchecked(timestamp, value);
  }

  public final void addUnchecked(long timestamp, V value) {
    // Tail slot wraps around, e.g. capacity 10, first 8 and size 3 give slot 1.
    int next = (first + size) % values.length;
    timestamps[next] = timestamp;
    values[next] = value;
    size++;
  }

  /** Clears the buffer. */
  public synchronized void clear() {
    first = 0;
    size = 0;
    Arrays.fill(values, null);
  }

  public final void clearBufferOnTimeDiscontinuity(long timestamp) {
    if (size > 0) {
      int lastIndex = (first + size - 1) % values.length;
      if (timestamp <= timestamps[lastIndex]) {
        clear();
      }
    }
  }

  /**
   * Unrolls a full buffer so the head lands at index 0, e.g. capacity 4 and first 2 copy slots 2,
   * 3, then 0, 1.
   */
  public final void doubleCapacityIfFull() {
    int capacity = values.length;
    if (size < capacity) {
      return;
    }
    int newCapacity = capacity * 2;
    long[] newTimestamps = new long[newCapacity];
    V[] newValues = newArray(newCapacity);
    int length = capacity - first;
    System.arraycopy(timestamps, first, newTimestamps, 0, length);
    System.arraycopy(values, first, newValues, 0, length);
    if (first > 0) {
      System.arraycopy(timestamps, 0, newTimestamps, length, first);
      System.arraycopy(values, 0, newValues, length, first);
    }
    timestamps = newTimestamps;
    values = newValues;
    first = 0;
  }

  /**
   * Retrieves and removes the value whose timestamp is closest to the provided read timestamp. Any
   * values with earlier timestamps are discarded.
   *
   * @param timestamp The timestamp to read.
   * @return The associated value, or null if there is no value to retrieve.
   */
  @Nullable
  public synchronized V get(long timestamp) {
    return removeUpTo(timestamp, /* onlyRemovePreceding= */ false);
  }

  @Nullable
  public final V removeUpTo(long timestamp, boolean onlyRemovePreceding) {
    V value = null;
    long previousTimestampDiff = Long.MAX_VALUE;
    while (size > 0) {
      long timestampDiff = timestamp - timestamps[first];
      if (timestampDiff < 0 && (onlyRemovePreceding || -timestampDiff >= previousTimestampDiff)) {
        // The buffer's first timestamp still exceeds the required timestamp, and either we cannot
        // remove preceding timestamps or the buffer's first timestamp difference is farther from
        // target than the previous one.
        break;
      }
      previousTimestampDiff = timestampDiff;
      value = removeUnchecked();
    }
    return value;
  }

  /** Removes and returns the value at the head of the queue. Null is returned if the queue is empty. */
  @Nullable
  public synchronized V poll() {
    return size == 0 ? null : removeUnchecked();
  }

  /**
   * Removes all values whose timestamps are not after the given timestamp and returns the latest of
   * them, or null if there is none.
   */
  @Nullable
  public synchronized V pollWithin(long timestamp) {
    return removeUpTo(timestamp, /* onlyRemovePreceding= */ true);
  }

  @Nullable
  public final V removeUnchecked() {
    // Precondition: the queue is not empty.
    Assertions.checkState(size > 0);
    V value = values[first];
    // Clears the slot so the queue holds no reference to a removed value.
    values[first] = null;
    first = (first + 1) % values.length;
    size--;
    return value;
  }

  /** Returns the number of values currently in the queue. */
  public synchronized int size() {
    return size;
  }

  @SuppressWarnings("unchecked")
  public static <V> V[] newArray(int length) {
    return (V[]) new Object[length];
  }
}
