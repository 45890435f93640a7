/*
 * Lets the user pick one image from the camera or the system gallery through a bottom-sheet
 * chooser, then uploads it. Each choice first hides the sheet and opens PictureSelector with crop
 * and compress engines. It then takes the first result's available path. That path goes to
 * model.upload with the upload type's ordinal and onUploadStart. An UploadProgressListener built
 * with the same path calls onFileSelected only once the upload reports completion, so callers
 * learn of the file after it has fully uploaded.
 */
package com.melnetro.life.ui.page.tool

import android.net.Uri
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.melnetro.life.ui.page.user.CameraChooseDialogView
import com.melnetro.netmodule.net.file.UploadViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.launch
import unnamed.ImageCompressEngine
import unnamed.ImageCropEngine
import unnamed.Logger

/**
 * 选择器入口
 */
@Composable
fun showPhotoUploadSheet(
    sheetState: ModalBottomSheetState,
    model: UploadViewModel = hiltViewModel(),
    type: UploadType = UploadType.GALLERY,
    onFileSelected: (String, Uri) -> Unit = { _, _ -> },
    onUploadStart: (suspend (String) -> Unit)? = null

) {

    val context = LocalContext.current
    // hide() is a suspend call, so every sheet dismissal runs in this composition-bound scope.
    val scope = rememberCoroutineScope()
    CameraChooseDialogView(onCamera = {
        Logger.log("CameraChooseDialogView onCamera }")
        scope.launch {
            // This is launched without waiting, so the camera can open while the sheet is still
            // hiding.
            sheetState.hide()
        }
        val cameraModel = PictureSelector.create(context).openCamera(SelectMimeType.ofImage())
        cameraModel.setCropEngine(ImageCropEngine())
        cameraModel.setCompressEngine(ImageCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {
                    scope.launch {
                        sheetState.hide()
                    }
                }

                // Only the first item is used; a null or empty list uploads nothing, and the sheet
                // stays hidden.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val first1 = result?.getOrNull(0)
                    val first = first1?.let {
                        it.availablePath
                    }
                    Logger.log("onCamera esult first availablePath:${first}")

                    first?.let {
                        // The type is sent as its ordinal, so reordering the UploadType entries
                        // changes the value the upload receives.
                        model.upload(
                            it, type.ordinal,
                            onUploadStart,
                            UploadProgressListener(
                                onFileSelected, it
                            )
                        )
                    }
                }


            })


    }, onGallery = {
        Logger.log("CameraChooseDialogView onGallery ")
        scope.launch {
            sheetState.hide()
        }
        val galleryModel = PictureSelector.create(context).openSystemGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
        galleryModel.setCropEngine(ImageCropEngine())
        galleryModel.setCompressEngine(ImageCompressEngine())
            .forSystemResult(object : OnResultCallbackListener<LocalMedia> {
                // Cancelling the system gallery only hides the sheet; neither onFileSelected nor
                // onUploadStart is called.
                override fun onCancel() {
                    scope.launch { sheetState.hide() }
                }

                // This handles the result the same way as the camera branch: it uploads the first
                // item's path, or nothing if there is none.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val first1 = result?.getOrNull(0)
                    val first = first1?.let {
                        it.availablePath
                    }
                    Logger.log("onGallery result first availablePath:${first}")
                    first?.let {

                        model.upload(
                            it, type.ordinal,
                            onUploadStart,
                            UploadProgressListener(
                                onFileSelected, it
                            )
                        )
                    }

                }


            })


    }, onCancel = { scope.launch { sheetState.hide() } })
}

/**
 * This delegates to squareCropOptions, so the default crop is 1:1.
 */
fun defaultCropOptions(): UCrop.Options? {
    return squareCropOptions()
}


fun squareCropOptions(): UCrop.Options? {
    val options = UCrop.Options()
    // This fixes the crop box to a 1:1 square.
    options.withAspectRatio(1F, 1F)
    return options

}
