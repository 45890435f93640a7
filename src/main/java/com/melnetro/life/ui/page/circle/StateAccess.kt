package com.melnetro.life.ui.page.circle

import androidx.compose.runtime.MutableState

/** Reads and writes of the circle page's remembered text and line-count states. */
internal fun readTextState(state: MutableState<String>): String = state.value

internal fun writeTextState(state: MutableState<String>, text: String) {
    state.value = text
}

internal fun readCountState(state: MutableState<Int>): Int = state.value

internal fun writeCountState(state: MutableState<Int>, count: Int) {
    state.value = count
}
