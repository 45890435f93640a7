/*
 * Suspending function object for a launched coroutine to run, and the scope passed to it goes
 * unused.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that opens the bottom sheet. */
class ShowSheetBlock(
    private val sheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The function type must be suspend because show itself suspends.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
