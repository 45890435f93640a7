/*
 * Stores the signature locally, then launches sheet.hide() in scope, so the sheet closes only
 * after setSignature returns.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.material.ModalBottomSheetState
import com.melnetro.life.utils.ProtoDataStore
import unnamed.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope

suspend fun saveSignature(signature:String,scope: CoroutineScope,sheet: ModalBottomSheetState){
   ProtoDataStore.setSignature(signature)
    CoroutineLauncher.launch(scope){
        sheet.hide()
    }
}
