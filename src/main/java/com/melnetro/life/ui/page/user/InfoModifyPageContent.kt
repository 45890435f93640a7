package com.melnetro.life.ui.page.user

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.melnetro.life.model.LabelInfoVo
import com.melnetro.life.model.UserInfoProto.UserInfo
import com.melnetro.life.ui.EasyNavDest
import kotlinx.coroutines.CoroutineScope

/**
 * The edit page inside its bottom sheet: the rows of the profile and, in the sheet, the editor of
 * the row last tapped. keyState is the text being edited, infoKeyState the newly chosen avatar.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InfoModifyPageContent(
    dialogType: MutableState<DialogType>,
    scope: CoroutineScope,
    keyState: String,
    viewModel: UserInfoModifyViewModel,
    circleList: List<LabelInfoVo>,
    userInfo: UserInfo?,
    infoKeyState: State<String?>,
    back: () -> Unit,
    onZgSelected: (Pair<EasyNavDest, String>) -> Unit,
    circleStyleTagsViewModel: CircleStyleTagsViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    updateKey: (String) -> Unit
) {
    InfoModifyPageSheetLayout(
        modalBottomSheetState, dialogType, scope, keyState, viewModel, circleList, userInfo,
        updateKey, back, 0, onZgSelected, circleStyleTagsViewModel, infoKeyState
    )()
}
