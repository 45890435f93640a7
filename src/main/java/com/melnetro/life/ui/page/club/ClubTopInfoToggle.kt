/*
 * Each call flips the shared Int state between 2 and Int.MAX_VALUE; any other value becomes 2.
 */
package com.melnetro.life.ui.page.club

import androidx.compose.runtime.MutableState

internal class ClubTopInfoToggle(
    private val state: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        state.value = if (state.value == 2) Int.MAX_VALUE else 2
    }
}
