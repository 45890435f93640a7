/*
 * Callback that overwrites the stored TextFieldValue wholesale, so selection and composition come
 * from the caller, unlike UserInputTextChange.
 */
package com.melnetro.life.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class UserInputTextFieldChange(
    private val textFieldState: MutableState<TextFieldValue>,
    ) : (TextFieldValue) -> Unit {
        override fun invoke(value: TextFieldValue) {
            textFieldState.value = value
        }
}
