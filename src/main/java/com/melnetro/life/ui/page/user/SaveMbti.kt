/*
 * Stores the MBTI value through ProtoDataStore, then closes the bottom sheet.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.material.ModalBottomSheetState
import com.melnetro.life.utils.ProtoDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun saveMbti(mbti: String, scope: CoroutineScope, state: ModalBottomSheetState) {
    ProtoDataStore.setMbti(mbti)
    // Runs in the caller's scope, so the hide continues after saveMbti has returned.
    scope.launch { state.hide() }
}
