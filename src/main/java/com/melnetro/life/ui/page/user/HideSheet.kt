/*
 * Suspends until the given bottom sheet finishes hiding.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheet(state: ModalBottomSheetState) {
    state.hide()
}
