package com.melnetro.life.ui.page.user

import androidx.compose.material.ModalBottomSheetState

/**
 * Call from a coroutine, because hide suspends until the sheet is hidden.
 */
suspend fun hideSheet(sheet: ModalBottomSheetState){
    sheet.hide()
}
