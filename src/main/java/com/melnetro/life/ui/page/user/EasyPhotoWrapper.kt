package com.melnetro.life.ui.page.user

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import com.melnetro.life.ui.page.tool.UploadType
import com.melnetro.life.ui.page.tool.showPhotoUploadSheet
import java.io.File

/** The camera-or-gallery chooser in a dialog: the picked picture is uploaded as the avatar, its URL goes to success. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EasyPhotoWrapper(filePath: File, failure: () -> Unit, success: suspend (String) -> Unit) {
    showPhotoUploadSheet(
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
        type = UploadType.AVATAR,
        onUploadStart = success
    )
}
