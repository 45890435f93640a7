/*
 * Builds the user info editing screen: it reads the stored info key and user info as Compose
 * state, collects circle tags from a view model, and passes them to InfoModifyPageContent inside
 * the theme and window-insets providers. It also passes a shared bottom sheet state, a dialog type
 * and a key setter. The sheet state links the other pieces: a LaunchedEffect restores the window
 * once the sheet settles to Hidden, and a BackHandler hides the sheet while it is visible. A photo
 * dialog appears while its flag is true and sends successful uploads to
 * InfoModifyPageEasyPhotoUploadSuccess.
 */
package com.melnetro.life.ui.page.user

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.asFlow
import com.google.accompanist.insets.ProvideWindowInsets
import com.melnetro.life.model.UserInfoProto.UserInfo
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.theme.ZgTheme
import com.melnetro.life.utils.ProtoDataStore
import com.melnetro.life.utils.SpDataStore
import unnamed.Logger
import unnamed.PrefKeys
import unnamed.WindowUtils
import kotlinx.coroutines.launch

/**
 * The default parameters collect the stored key and user info as state, and both stay null until
 * their flows first emit.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InfoModifyPage(
    back: () -> Unit,
    infoKeyState: State<String?> = SpDataStore.get(PrefKeys.infoModifyKey,"").collectAsState(initial = null),
    userInfoList: UserInfo? = remember { ProtoDataStore.getUserInfo() }.collectAsState(initial = null).value,
    viewModel: UserInfoModifyViewModel = hiltViewModel(),
    circleStyleTagsViewModel: CircleStyleTagsViewModel = hiltViewModel(),
    onZgSelected: ((Pair<EasyNavDest, String>) -> Unit),
) {
    val context = LocalContext.current
    // Dismissing the dialog resets this flag, which removes the Dialog on the next recomposition.
    val easyPhotoDialog = remember { mutableStateOf(false) }
    if (easyPhotoDialog.value) {
        Dialog(onDismissRequest = {
            easyPhotoDialog.value = false
        }) {
            EasyPhotoWrapper(filePath = LocalContext.current.filesDir, failure = {

            }, success = InfoModifyPageEasyPhotoUploadSuccess)
        }
    }
    val modalBottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Keyed on currentValue, so the effect restarts each time the sheet settles into a new value,
    // and only the Hidden case touches the window.
    LaunchedEffect(modalBottomSheetState.currentValue) {
        Logger.debug("modalBottomSheetState value ${modalBottomSheetState.currentValue}")
        if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            // When the context is not an Activity, the effect ends without restoring the window.
            val activity = context as? Activity ?: return@LaunchedEffect
            WindowUtils.restoreWindow(activity.window)
        }
    }
    val dialogType = remember { mutableStateOf(DialogType.HeadShot) }
    val scope = rememberCoroutineScope()
    // Splits the MutableState into its current value and its setter, so calling updateKey
    // recomposes this page with the new key.
    val (keyState,updateKey) = remember{ mutableStateOf("") }
    // Falls back to an empty list until the LiveData first emits, so the content never receives
    // null.
    val circleList = circleStyleTagsViewModel.data.asFlow().collectAsState(initial = null).value?: emptyList()
    ZgTheme {
        ProvideWindowInsets(windowInsetsAnimationsEnabled = true) {
            InfoModifyPageContent(
                dialogType = dialogType,
                scope = scope,
                keyState = keyState,
                viewModel = viewModel,
                circleList = circleList,
                userInfo = userInfoList,
                infoKeyState = infoKeyState,
                back = back,
                onZgSelected = onZgSelected,
                circleStyleTagsViewModel,
                modalBottomSheetState,
                updateKey = updateKey
            )
        }
    }
    // The BackHandler is composed only while the sheet is visible, so a back press hides the sheet
    // before any outer handler sees it.
    if (modalBottomSheetState.isVisible){
        // hide is a suspend call, so it runs in the scope tied to this composition.
        BackHandler(enabled = true) { scope.launch {
            modalBottomSheetState.hide()
        } }
    }
}
