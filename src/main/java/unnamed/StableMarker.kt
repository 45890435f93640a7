/*
 * Marker interface annotated @Stable, so Compose treats implementing types as stable.
 */
package unnamed

import androidx.compose.runtime.Stable

@Stable
public interface StableMarker
