/*
 * Adapter that forwards each TextFieldValue unchanged to onValueChange, adding no state or logic.
 */
package com.melnetro.life.ui

import androidx.compose.ui.text.input.TextFieldValue

class UserInputTextValueChange(
    private val onValueChange: (TextFieldValue) -> Unit,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        onValueChange(value)
    }
}
