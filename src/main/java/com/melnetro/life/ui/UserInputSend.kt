/*
 * Send callback: hands the field's text to onSend, clears the field, then resets the selector and
 * dismisses.
 */
package com.melnetro.life.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class UserInputSend(
    private val onSend: (text: String) -> Unit,
    private val onSelectorReset: () -> Unit,
    private val onDismiss: () -> Unit,
    private val textFieldState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        onSend(textFieldState.value.text)
        // Cleared only after onSend has read the text.
        textFieldState.value = TextFieldValue()
        onSelectorReset()
        onDismiss()
    }
}
