/*
 * Stores the nickname locally, then launches sheet.hide() in scope, so the sheet closes only after
 * setNickName returns.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.material.ModalBottomSheetState
import com.melnetro.life.utils.ProtoDataStore
import unnamed.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope

suspend fun saveNickName(nickName:String,scope: CoroutineScope,sheet: ModalBottomSheetState){
    ProtoDataStore.setNickName(nickName) // 直接保存本地了
    CoroutineLauncher.launch(scope){
        sheet.hide()
    }
}
