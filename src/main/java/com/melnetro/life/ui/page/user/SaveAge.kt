/*
 * Stores the age through ProtoDataStore, then closes the bottom sheet.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.material.ModalBottomSheetState
import com.melnetro.life.utils.ProtoDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun saveAge(age: String, scope: CoroutineScope, state: ModalBottomSheetState) {
    ProtoDataStore.setAge(age)
    // Launched in scope, so saveAge returns without waiting for the hide to finish.
    scope.launch { state.hide() }
}
