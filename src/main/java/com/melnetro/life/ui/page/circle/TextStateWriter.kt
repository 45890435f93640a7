/*
 * Callback that stores each new text value into the shared string state through writeTextState.
 */
package com.melnetro.life.ui.page.circle

import androidx.compose.runtime.MutableState

internal class TextStateWriter(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        writeTextState(state, text)
    }
}
