/*
 * Holds a spinner's selected index and its arrow rotation, menu offset, alpha and height as
 * Compose mutable states. Each state is also exposed through a plain property that reads and
 * writes that state's value.
 */
package unnamed

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

@Stable
class SpinnerState {
    /**
     * Every state starts at zero: index 0 is selected, and the menu starts transparent with zero
     * height.
     */
    val selectedIndexState = mutableStateOf(0)
    val arrowRotationState = mutableStateOf(0f)
    val menuOffsetState = mutableStateOf(0f)
    val menuAlphaState = mutableStateOf(0f)
    val menuHeightState = mutableStateOf(0f)
    var menuHeight
        get() = menuHeightState.value
        set(value) {
            menuHeightState.value = value
        }
    var menuOffset: Float
        get() = menuOffsetState.value
        set(value) {
            menuOffsetState.value = value
        }

    var selectedIndex: Int
        get() = selectedIndexState.value
        set(value) {
            selectedIndexState.value = value
        }

    var menuAlpha: Float
        get() = menuAlphaState.value
        set(value) {
            menuAlphaState.value = value
        }

    var arrowRotation: Float
        get() = arrowRotationState.value
        set(value) {
            arrowRotationState.value = value
        }
}
