/*
 * Callback that stores whether a picker is shown; a request to show also resets the selector and
 * calls onDismiss first, while hiding only updates the flag.
 */
package com.melnetro.life.ui

import androidx.compose.runtime.MutableState

internal class UserInputSelectorToggle(
    private val onDismiss: () -> Unit,
    private val selectorState: MutableState<InputSelector>,
    private val pickerShownState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(wantShow: Boolean) {
        // Clear the current selector before showing.
        if (wantShow) {
            selectorState.value = InputSelector.NONE
            onDismiss()
        }
        pickerShownState.value = wantShow
    }
}
