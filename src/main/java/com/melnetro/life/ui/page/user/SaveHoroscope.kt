/*
 * Stores the horoscope through ProtoDataStore, then closes the bottom sheet.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.material.ModalBottomSheetState
import com.melnetro.life.utils.ProtoDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun saveHoroscope(horoscope: String, scope: CoroutineScope, state: ModalBottomSheetState) {
    ProtoDataStore.setHoroscope(horoscope)
    // The hide starts only after the write returns, and saveHoroscope does not wait for it.
    scope.launch { state.hide() }
}
