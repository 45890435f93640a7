package unnamed

import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

object WindowUtils {
    /** Back to the plain page once an input sheet has closed: the keyboard goes away. */
    fun restoreWindow(window: Window) {
        WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.ime())
    }
}
