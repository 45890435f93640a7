/*
 * Stores the chosen sex value through ProtoDataStore, then launches the sheet hiding as a separate
 * coroutine in the receiver scope, so the function returns without waiting for the hide.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.material.ModalBottomSheetState
import com.melnetro.life.utils.ProtoDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.InfoModifyPageSetSexAndHide(value: Int,modalBottomSheetState: ModalBottomSheetState){
    ProtoDataStore.setSex(value)
    launch {
        modalBottomSheetState.InfoModifyPageHideSheet()
    }
}
