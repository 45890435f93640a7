/*
 * Callable singleton that creates a fresh Compose state holding InputSelector.NONE on each call.
 */
package com.melnetro.life.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object CurrentInputSelectorState : () -> MutableState<InputSelector> {
    override fun invoke(): MutableState<InputSelector> {
        return mutableStateOf(InputSelector.NONE)
    }
}
