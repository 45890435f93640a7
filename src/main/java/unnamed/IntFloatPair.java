/*
 * Immutable value pairing an int count with a float ratio, with value-based equality and a
 * matching hash, so it can be used as a map key.
 */
package unnamed;

import androidx.annotation.Nullable;

/** An immutable (int, float) pair. */
public final class IntFloatPair {

  public final int count;
  public final float ratio;

  public IntFloatPair(int count, float ratio) {
    this.count = count;
    this.ratio = ratio;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IntFloatPair that = (IntFloatPair) o;
    // Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f, matching floatToIntBits
    // in hashCode.
    return count == that.count && Float.compare(that.ratio, ratio) == 0;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + count;
    result = 31 * result + Float.floatToIntBits(ratio);
    return result;
  }
}
