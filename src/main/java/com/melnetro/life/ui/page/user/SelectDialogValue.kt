/*
 * Maps a chosen row index to a DialogType, then either navigates to a separate page or fills and
 * opens the bottom sheet. The shared dialogType state is written first, so the sheet can read the
 * new type before show() is called.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.melnetro.life.model.UserInfoProto.UserInfo
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.webview.encodeUrl
import unnamed.SexFormatter

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun selectDialogValue(
    index: Int,
    onNav: (dest: Pair<EasyNavDest, String>) -> Unit,
    info: UserInfo?,
    onValue: (String) -> Unit,
    model: CircleStyleTagsViewModel,
    sheetState: ModalBottomSheetState,
    dialogType: MutableState<DialogType>
) {
    // An index outside DialogType.values() falls back to HeadShot, so index 99 navigates to the
    // avatar page.
    dialogType.value = (DialogType.values().getOrElse(index) { DialogType.HeadShot })
    val type = dialogType.value
    // Head shot and circle tag open their own pages instead of the bottom sheet
    if (type == DialogType.HeadShot) {
        // The current picture address goes through encodeUrl before it becomes the navigation
        // argument.
        onNav(Pair(EasyNavDest.AvatarModifyPage, (info?.profilePicture ?: "").encodeUrl()))
        return
    }
    if (type == DialogType.CircleTag) {
        onNav(Pair(EasyNavDest.CircleListForTagPage, ""))
        return
    }
    val value = when (dialogType.value) {
        DialogType.Name -> info?.nickName ?: ""
        DialogType.Sex -> info?.let { SexFormatter.format(it.sex) } ?: ""
        DialogType.Horoscope -> info?.constellation ?: ""
        DialogType.Mbti -> info?.characterType ?: ""
        // Missing parts become empty strings, so with no info the value is ",,".
        DialogType.City -> "${info?.province ?: ""},${info?.city ?: ""},${info?.area ?: ""}"
        DialogType.Age -> info?.age ?: ""
        DialogType.Signature -> info?.signature ?: ""
        DialogType.Major -> info?.major ?: ""
        else -> ""
    }
    onValue(value)
    if (dialogType.value == DialogType.StyleTag) {
        // Only the style tag sheet triggers a fetch, made with an empty argument.
        model.fetch("")
    }
    sheetState.show()
}
