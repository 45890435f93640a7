/*
 * Builds the body of the profile bottom sheet from the dialog type held in the shared dialogState.
 * For Cover it shows the photo upload sheet and writes the cover to ProtoDataStore. For any other
 * type it shows ModifyBottomDialog, with a DialogInputHandler as its confirm handler and a
 * DialogContent that edits the name, signature, major or labels. Name, signature and major edits
 * go through the view model's update method, and follow-up work runs only in its success
 * callbacks.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melnetro.life.model.LabelInfoVo
import com.melnetro.life.model.UserInfoProto
import com.melnetro.life.ui.page.tool.UploadType
import com.melnetro.life.ui.page.tool.showPhotoUploadSheet
import com.melnetro.life.utils.ProtoDataStore
import unnamed.DialogValue
import unnamed.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 展示底部dialog内容
 */

 class ModalSheetContent(private val sheetState: ModalBottomSheetState, private val dialogState: MutableState<DialogType>, private val scope: CoroutineScope, private val text: String, private val model: UserInfoModifyViewModel, private val labels: List<LabelInfoVo>, private val info: UserInfoProto.UserInfo?, private val onTextChanged: (String) -> Unit) {
    
    @Composable
    fun ColumnScope.Content() {
        // The branch follows the stored dialog type, so a caller such as CoverIconClick picks what
        // the sheet shows by setting that type before opening it.
        if (getDialogTypeState(dialogState) == DialogType.Cover) {
            // onUploadStart receives the chosen upload value and stores it as the cover.
            showPhotoUploadSheet(
                sheetState,
                type = UploadType.COVER,
                onUploadStart = { ProtoDataStore.setCover(it) }
            )
        } else {
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // remember seeds this state once from text and keeps it across recompositions, so
                // later changes to the text parameter don't reset it while this branch stays
                // composed.
                val textStateF: MutableState<DialogValue> =
                    remember { mutableStateOf<DialogValue>(DialogValue.StringValue(text)) }
                // onConfirm gets a DialogInputHandler built from the same model, state, scope,
                // sheet and labels, and the trailing lambda supplies the dialog body.
                ModifyBottomDialog(
                    type = getDialogTypeState(dialogState),
                    dialogValue = textStateF,
                    coroutineScope = scope,
                    modalBottomSheetState = sheetState,
                    onConfirm = DialogInputHandler(
                        model,
                        dialogState,
                        scope,
                        sheetState,
                        labels
                    )
                ) {
                    // styleLabels is split on commas, so "a,b" becomes {"a","b"}. A null info or a
                    // null styleLabels gives an empty set, and then no label is preselected.
                    val originTags = info?.styleLabels?.split(",")?.toSet() ?: emptySet()
                    val type = getDialogTypeState(dialogState)
                    val textN = text
                    // apply changes each LabelInfoVo in labels in place and returns it, so
                    // selectedL holds the same objects, not copies, with selected overwritten from
                    // originTags.
                    val selectedL = labels.map {
                        it.apply {
                            this.selected = originTags.contains(labelName)
                        }
                    }
                    DialogContent(
                        textFieldValue = textN,
                        dialogType = type,
                        list = selectedL,
                        dialogValueState = textStateF,
                        onValueChange = onTextChanged
                    ) { dialogType, newText ->
                        when (dialogType) {
                            // The new nickname goes to saveNickName, with scope and sheetState,
                            // only after update reports success.
                            DialogType.Name -> {
                                model.update(
                                    nickName = newText,
                                    onSuccess = { saveNickName(newText, scope, sheetState) }
                                )
                            }
                            // The same pattern applies to signatures, through saveSignature.
                            DialogType.Signature -> {
                                model.update(
                                    signature = newText,
                                    onSuccess = { saveSignature(newText, scope, sheetState) }
                                )
                            }
                            // For a major, the trailing lambda stores the value and hides the
                            // sheet, which needs scope.launch because hide() suspends. Other types
                            // only log.
                            DialogType.Major -> {
                                model.update(major = newText) {
                                    ProtoDataStore.setMajor(newText)
                                    scope.launch { sheetState.hide() }
                                }
                            }
                            else -> Logger.log("todo DialogContent")
                        }
                    }
                }
            }
        }
    }
}
