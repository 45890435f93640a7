/*
 * Provides one static lookup that ignores its Measured argument and always returns null.
 */
package unnamed;

import androidx.compose.ui.layout.Measured;

import org.jetbrains.annotations.Nullable;

public final class MeasureUtils {
    @Nullable
    public static Object getMeasuredData(Measured measured) {
        return null;
    }
}
