/*
 * A stable contract for state that can report whether it is reset and can reset itself.
 */
package unnamed

import androidx.compose.runtime.Stable

@Stable
interface Resettable {
    
    val isReset: Boolean

    
    fun reset()
}
