/*
 * Builds the profile-editing screen as a scrollable immersive page with a top bar that calls
 * onBack, a header rendered by BottomSheetContent, and a body rendered by InfoModifyPageContent3.
 * The same scope, sheetState and dialogType are handed to both header and body, so both work on
 * one bottom sheet and one dialog selection.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.melnetro.life.model.UserInfoProto
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.ImmersePage
import kotlinx.coroutines.CoroutineScope

class InfoModifyPageContent2(
    private val onBack: () -> Unit,
    private val index: Int,
    private val info: UserInfoProto.UserInfo?,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val dialogType: MutableState<DialogType>,
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit,
    private val onEdit: (String) -> Unit,
    private val model: CircleStyleTagsViewModel,
    private val avatar: State<String?>
) {

    @Composable
    operator fun invoke() {
        // The scroll state comes from rememberScrollState, so the scroll position survives
        // recomposition; topInfo is left empty, so no info block is drawn in that slot.
        ImmersePage(
            state = rememberScrollState(),
            topBar = { ModifyTopBar(onBack).Content() },
            topImage = { BottomSheetContent(info, scope, sheetState, dialogType)() },
            topInfo = {},
            content = {
                InfoModifyPageContent3(
                    scope,
                    onNavigate,
                    info,
                    onEdit,
                    model,
                    sheetState,
                    dialogType,
                    avatar
                )()
            },
            spacing = -222,
            topExtra = ComposableSingletons_InfoModifyPageKt.lambda_1,
        )
    }
}
