/*
 * Renders a page body with a modal bottom sheet over it, packaged as a callable composable object.
 * The sheet comes from ModalSheetContent and the body from InfoModifyPageContent2. Both receive
 * the same sheetState, dialogType, scope, userInfo and onValueChange, so the two share one sheet
 * state and one dialog selection.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.melnetro.life.model.LabelInfoVo
import com.melnetro.life.model.UserInfoProto
import com.melnetro.life.ui.EasyNavDest
import kotlinx.coroutines.CoroutineScope

class InfoModifyPageSheetLayout(
    private val sheetState: ModalBottomSheetState,
    private val dialogType: MutableState<DialogType>,
    private val scope: CoroutineScope,
    private val text: String,
    private val viewModel: UserInfoModifyViewModel,
    private val labels: List<LabelInfoVo>,
    private val userInfo: UserInfoProto.UserInfo?,
    private val onValueChange: (String) -> Unit,
    private val onBack: () -> Unit,
    private val tabIndex: Int,
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit,
    private val tagsViewModel: CircleStyleTagsViewModel,
    private val title: State<String?>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Rounds only the top two corners, 12 dp each, leaving the bottom edge square.
        val sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
        // Black at 32 percent opacity dims the body while the sheet is shown.
        val scrimColor = Color.Black.copy(alpha = 0.32f)

        // Both lambdas build new wrapper objects on each composition, and the trailing () on the
        // body object emits it.
        ModalBottomSheetLayout(
            sheetContent = { ModalSheetContent(
                sheetState,
                dialogType,
                scope,
                text,
                viewModel,
                labels,
                userInfo,
                onValueChange,
            ).run { Content() } },
            sheetState = sheetState,
            sheetShape = sheetShape,
            scrimColor = scrimColor,
            content = { InfoModifyPageContent2(
                onBack,
                tabIndex,
                userInfo,
                scope,
                sheetState,
                dialogType,
                onNavigate,
                onValueChange,
                tagsViewModel,
                title
            )() }
        )
    }
}
