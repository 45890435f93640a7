/*
 * A BaseTarget that also exposes a Drawable, which may be null.
 */
package unnamed

import android.graphics.drawable.Drawable

public interface DrawableTarget : BaseTarget {

    public val drawable: Drawable?
}
