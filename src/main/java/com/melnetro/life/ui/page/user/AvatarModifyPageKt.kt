/*
 * Shows the user's current avatar under a title bar and lets them replace it or view it full
 * screen. Three pieces of remembered state drive the screen: a preview flag that composes a
 * dialog, a bottom sheet state that the edit icon opens through a coroutine tied to this
 * composition, and the URI of the displayed avatar. When the upload sheet reports a chosen file,
 * the URI state is replaced so the image recomposes with the new picture, and the file path is
 * stored in both the preference store and the proto store. Leaving the page is handled by the
 * caller through the back callback.
 */
package com.melnetro.life.ui.page.user

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.insets.ProvideWindowInsets
import com.melnetro.life.R
import com.melnetro.life.ui.page.tool.UploadType
import com.melnetro.life.ui.page.tool.showPhotoUploadSheet
import com.melnetro.life.ui.theme.ZgDarkTheme
import com.melnetro.life.utils.ProtoDataStore
import com.melnetro.life.utils.SpDataStore
import com.melnetro.life.utils.clickable
import kotlinx.coroutines.launch
import unnamed.Logger
import unnamed.PrefKeys

/**
 * 用户头像修改页面
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AvatarModifyPage(
    avatar: String? = "",
    back: () -> Unit
) {
    // This runs on every recomposition, so one visit to the page can log the avatar more than
    // once.
    Logger.log("AvatarModifyPage.. avatar:${avatar}")

    // Kept across recompositions by remember, so a tap on the avatar stays in effect until the
    // dialog is dismissed.
    var isShowPreview by remember {
        mutableStateOf(false)
    }
    // The dialog exists in the composition only while the flag is true, and dismissing it sets the
    // flag back to false.
    if (isShowPreview) {
        Dialog(
            onDismissRequest = { isShowPreview = false }
        ) {
            // The preview loads the avatar argument passed to this page, not the remembered
            // avatarUri.
            AsyncImage(model = avatar, contentDescription = null, modifier = Modifier.fillMaxSize())
        }
    }

    // The sheet starts hidden and is opened only from the edit icon's click handler.
    val modalSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // This scope is tied to the page's composition, so a sheet animation still running when the
    // page leaves composition is cancelled.
    val launchEffectDispatcher = rememberCoroutineScope()

    // The initial value comes from the avatar argument only on first composition. Because remember
    // has no key, a later change of that argument does not reset it, and only onFileSelected
    // replaces it.
    var avatarUri by remember {
        // A null avatar falls back to an empty string because Uri.parse does not accept null.
        mutableStateOf(Uri.parse(avatar ?: ""))
    }

    ZgDarkTheme {
        // Window insets are provided here so that the status bar spacer at the top of the column
        // has inset values to measure.
        ProvideWindowInsets(windowInsetsAnimationsEnabled = true) {

            // modal
            ModalBottomSheetLayout(
                sheetContent = {
                    showPhotoUploadSheet(
                        modalSheetState,
                        type = UploadType.AVATAR,
                        onFileSelected = { path: String, uri: Uri ->
                            avatarUri = uri
                            SpDataStore.setSync(PrefKeys.AVATAR, path)
                        }
                    ) {
                        // also persist the new avatar path in the proto store
                        ProtoDataStore.setAvatar(it)
                    }
                },
                sheetState = modalSheetState,
                sheetShape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp),
                scrimColor = Color.Black.copy(alpha = 0.32f)
            ) {

                // content
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = Color.Black)
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // content - 1
                    Spacer(
                        modifier = Modifier
                            .windowInsetsTopHeight(WindowInsets.statusBars)
                    )

                    // content - 2
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(24.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only the back callback is invoked here. Any navigation belongs to the
                        // caller.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_left),
                            contentDescription = null,
                            modifier = Modifier.clickable(false) { back() },
                            tint = Color.White
                        )

                        // weight(1f) gives the title all the row width left between the two icons,
                        // so the centred text sits in that gap.
                        Text(
                            text = "个人头像",
                            modifier = Modifier.weight(1f),
                            color = Color.White,
                            fontSize = 16.sp,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Center
                        )

                        // The edit icon is the only way the upload sheet can be opened on this
                        // page.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_more_edit),
                            contentDescription = null,
                            modifier = Modifier.clickable(false) {
                                // show() is a suspending call that animates the sheet, so it
                                // cannot run directly in the click handler and is launched in the
                                // remembered scope.
                                launchEffectDispatcher.launch {
                                    // After this call the sheet is expanded, and its content can
                                    // then report a new file through onFileSelected.
                                    modalSheetState.show()
                                }
                            },
                            tint = Color.White
                        )
                    }

                    // content - 3
                    Spacer(modifier = Modifier.height(50.dp))

                    // content - 4
                    Image(
                        painter = rememberAsyncImagePainter(avatarUri),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Tapping the avatar opens it in the preview dialog.
                                isShowPreview = true
                            },
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
        }
    }
}
