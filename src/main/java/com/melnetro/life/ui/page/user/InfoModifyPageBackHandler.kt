package com.melnetro.life.ui.page.user

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import unnamed.Logger

// Hides the bottom sheet when the back key is pressed.
class InfoModifyPageBackHandler(private val sheetState: ModalBottomSheetState) :
    suspend (CoroutineScope) -> Unit {
    /**
     * hide() suspends until the sheet animation finishes, so this must run inside a coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        Logger.log("InfoModifyPage 回退键被点击")
        sheetState.hide()
    }

}
