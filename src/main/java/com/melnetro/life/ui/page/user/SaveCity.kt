/*
 * Stores the city triple through ProtoDataStore, then closes the bottom sheet.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.material.ModalBottomSheetState
import com.melnetro.life.utils.ProtoDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun saveCity(
    city: Triple<String, String, String>, scope: CoroutineScope, state: ModalBottomSheetState
) {
    // If this call throws, the launch below is never reached and the sheet stays open.
    ProtoDataStore.setCity(city)
    scope.launch { state.hide() }
}
