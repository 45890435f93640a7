/*
 * A callback that sets the shared MutableState flag to false on each call.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.runtime.MutableState

internal class ClearFlagAction(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
