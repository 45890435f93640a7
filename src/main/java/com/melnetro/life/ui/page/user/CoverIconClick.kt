/*
 * Handles a tap on the cover icon: it logs the tap, then, in a coroutine, sets the shared dialog
 * type to Cover and opens the modal bottom sheet.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import unnamed.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 点击编辑封面
 */

 class CoverIconClick(
    private val scope: CoroutineScope, private val sheetState: ModalBottomSheetState, private val dialogState: MutableState<DialogType>
) : () -> Unit {
    override fun invoke() {
        Logger.log(msg = "cover Icon click")
        scope.launch {
            // The type is set before show(), so the sheet opens with the cover upload content.
            setDialogTypeState(dialogState, DialogType.Cover)
            sheetState.show()
        }
    }
}
