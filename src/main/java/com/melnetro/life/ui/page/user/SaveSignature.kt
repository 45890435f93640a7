package com.melnetro.life.ui.page.user

import androidx.compose.material.ModalBottomSheetState
import com.melnetro.life.utils.ProtoDataStore
import unnamed.CoroutineLauncher
import unnamed.CoroutineScope

suspend fun saveSignature(signature:String,scope: CoroutineScope,sheet: ModalBottomSheetState){
   ProtoDataStore.instance.setSignature(signature)
    // Runs after setSignature returns, so a throw there leaves the sheet open.
    CoroutineLauncher.launch(scope){
        sheet.hide()
    }
}
