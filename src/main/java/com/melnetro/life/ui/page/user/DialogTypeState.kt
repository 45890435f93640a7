package com.melnetro.life.ui.page.user

import androidx.compose.runtime.MutableState

/** The dialog type the info-modify sheet shows. */
fun getDialogTypeState(state: MutableState<DialogType>): DialogType = state.value

fun setDialogTypeState(state: MutableState<DialogType>, type: DialogType) {
    state.value = type
}
