/*
 * Focus callback that calls onFocusChanged only when focus differs from the stored value, then
 * stores the new value so repeated identical events are ignored.
 */
package com.melnetro.life.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class UserInputTextFocusChange(
    private val onFocusChanged: (focused: Boolean) -> Unit,
    private val focusedState: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (focusedState.value != state.isFocused) {
            onFocusChanged(state.isFocused)
        }
        focusedState.value = state.isFocused
    }
}
