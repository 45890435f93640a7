/*
 * Wraps one chosen dialog index as a plain no-argument callback. Each call starts
 * selectDialogValue in the given scope with the stored values, so the caller does not wait for the
 * suspending sheet call.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.melnetro.life.model.UserInfoProto.UserInfo
import com.melnetro.life.ui.EasyNavDest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class DialogSelectAction(
    private val scope: CoroutineScope,
    private val index: Int,
    private val onNav: (dest: Pair<EasyNavDest, String>) -> Unit,
    private val info: UserInfo?,
    private val onValue: (String) -> Unit,
    private val model: CircleStyleTagsViewModel,
    private val sheetState: ModalBottomSheetState,
    private val dialogType: MutableState<DialogType>
) : () -> Unit {
    override fun invoke() {
        // Returns without waiting, and repeated calls each launch their own coroutine in scope.
        scope.launch {
            selectDialogValue(
                index,
                onNav,
                info,
                onValue,
                model,
                sheetState,
                dialogType
            )
        }
    }
}
