/*
 * Callback that writes the chosen InputSelector into a shared Compose state; invoke and
 * setSelector do the same thing.
 */
package com.melnetro.life.ui

import androidx.compose.runtime.MutableState

internal class UserInputSelectorSelect(
    private val selectorState: MutableState<InputSelector>,
) : (InputSelector) -> Unit {
    fun setSelector(value: InputSelector) {
        selectorState.value = value
    }

    override fun invoke(value: InputSelector) {
        setSelector(value)
    }
}
