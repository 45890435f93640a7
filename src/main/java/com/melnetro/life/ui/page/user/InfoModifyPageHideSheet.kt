/*
 * Suspends while the receiving bottom sheet state runs its hide transition.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.material.ModalBottomSheetState

suspend fun ModalBottomSheetState.InfoModifyPageHideSheet(){
    hide()
}
