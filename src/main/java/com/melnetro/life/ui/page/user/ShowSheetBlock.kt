package com.melnetro.life.ui.page.user

import androidx.compose.material.ModalBottomSheetState
import unnamed.eg

/** Coroutine block that opens the bottom sheet. */
class ShowSheetBlock(
    private val sheetState: ModalBottomSheetState,
) : suspend eg.() -> Unit {

    override suspend fun invoke(scope: eg) {
        // Suspends until the sheet's show animation finishes or is cancelled.
        sheetState.show()
    }
}
