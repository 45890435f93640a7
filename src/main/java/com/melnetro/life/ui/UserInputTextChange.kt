/*
 * Callback that swaps in new text while copy carries over the rest of the stored TextFieldValue.
 */
package com.melnetro.life.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class UserInputTextChange(
    private val textFieldState: MutableState<TextFieldValue>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        textFieldState.value =
            textFieldState.value.copy(text = text)
    }
}
