package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Stores reusable {@link android.graphics.Bitmap}s keyed by their size and {@link Bitmap.Config}.
 */
public interface BitmapPoolStrategy {

    /**
     * Returns the size of the given bitmap.
     */
    int getSize(Bitmap bitmap);

    /**
     * Adds the given {@link android.graphics.Bitmap} to the pool.
     *
     * @param bitmap The {@link android.graphics.Bitmap} to add.
     */
    void put(Bitmap bitmap);

    /**
     * Returns a pooled {@link android.graphics.Bitmap} for the given width, height and config, or
     * {@code null} if none is available.
     */
    @Nullable
    Bitmap get(int width, int height, Bitmap.Config config);

    /**
     * Removes and returns a pooled {@link android.graphics.Bitmap}, or {@code null} if none is available.
     */
    @Nullable
    Bitmap removeLast();

    /** Returns a description of the given bitmap. */
    String describe(Bitmap bitmap);

    /** Returns a description of the given dimensions and config. */
    String describeDimensions(int width, int height, Bitmap.Config config);
}
