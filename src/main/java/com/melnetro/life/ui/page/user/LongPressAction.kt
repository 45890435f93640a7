/*
 * Long-press handler that logs the event and sets the shared visibility state to true, ignoring
 * where the press happened.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import unnamed.Logger

class LongPressAction(
    private val sheetVisible: MutableState<Boolean>
) : (Offset) -> Unit {
    override fun invoke(it: Offset) {
        Logger.debug("onLongPress")
        sheetVisible.value = true
    }
}
