package com.melnetro.life.ui.page.circle

import androidx.compose.runtime.MutableState

// Switches the description between two lines and unlimited lines.
internal class CircleDescriptionToggle(private val state: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        // A count of 2 expands to unlimited, and any other count collapses back to 2.
        val newLineCount = if (readCountState(state) == 2) Int.MAX_VALUE else 2
        writeCountState(state, newLineCount)
    }
}
