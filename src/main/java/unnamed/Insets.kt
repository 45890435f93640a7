/*
 * Declares deprecated Compose insets contracts: Insets exposes status bar, navigation bar and IME
 * values, each of them a WindowInsetsValue that extends InsetsBounds with its own edge sizes. Each
 * value also carries its raw insets, the consumed part, an alpha, and animation and visibility
 * flags. Both interfaces keep an internal default instance in their companion.
 */
package unnamed

import androidx.annotation.FloatRange
import androidx.compose.runtime.Stable

@Deprecated(
    "\n" +
            "accompanist/insets is deprecated.\n" +
            "For more migration information, please visit https://google.github.io/accompanist/insets/#migration\n",
    ReplaceWith("WindowInsets", "androidx.compose.foundation.layout.WindowInsets")
)
@Stable
interface Insets {

    
    @Deprecated(
        message = "accompanist/insets is deprecated",
        replaceWith = ReplaceWith("WindowInsets", "androidx.compose.foundation.layout.WindowInsets")
    )
    @Stable
    interface WindowInsetsValue : InsetsBounds {
        
        val insets: InsetsBounds

        
        val consumed: InsetsBounds

        /** Ranges from 0 to 1. */
        @get:FloatRange(from = 0.0, to = 1.0)
        val alpha: Float

        
        val isAnimating: Boolean

        override val bottom: Int

        override val left: Int

        override val right: Int

        override val top: Int

        
        val isVisible: Boolean

        companion object {
            
            internal val default = DefaultWindowInsetsValue()
        }
    }


    
    val statusBars: WindowInsetsValue

    
    val navigationBars: WindowInsetsValue

    
    val ime: WindowInsetsValue


    companion object {
        
        internal val default = DefaultInsets()
    }
}
