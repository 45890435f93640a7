/*
 * Compose modifier extensions. The first waits until the keyboard's insets finish animating, then
 * scrolls a focused element into view. It keeps the latest focus state in remembered state. The
 * second wraps clickable with a remembered interaction source and an optional indication. Both use
 * composed, so each element gets its own remembered objects.
 */
package com.melnetro.life.utils

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import com.google.accompanist.insets.LocalWindowInsets

@ExperimentalComposeUiApi
fun Modifier.bringIntoViewAfterImeAnimation() = composed {
    // IME insets from accompanist; their isVisible and animationInProgress flags decide when
    // scrolling may happen.
    val end = LocalWindowInsets.current.ime
    val state = remember { mutableStateOf<FocusState?>(null) }
    val requester = remember { BringIntoViewRequester() }
    // Any change of keyboard visibility, animation flag or focus restarts this effect, so focusing
    // a field while the keyboard is already open also scrolls.
    LaunchedEffect(end.isVisible, end.animationInProgress, state.readFocusState(), requester) {
        // 键盘动画结束且输入框有焦点时滚动到可见区域
        if (end.isVisible && !end.animationInProgress) {
            if (state.readFocusState()?.isFocused == true) requester.bringIntoView()
        }
    }
    // The requester must be attached to this same element for bringIntoView to target it.
    bringIntoViewRequester(requester).onFocusChanged { state.writeFocusState(it) }
}

/**
 * Reading value during composition subscribes to it, so focus changes recompose and rekey the
 * effect.
 */
private fun MutableState<FocusState?>.readFocusState() = value
private fun MutableState<FocusState?>.writeFocusState(focusState: FocusState) { value = focusState }


// clickable 的包装, 可选是否显示 indication.
fun Modifier.clickable(
    useIndication: Boolean = false,
    enabled: Boolean = true,
    label: String? = null,
    onClick: () -> Unit,
) = composed {
    // Remembered so recompositions keep the same source.
    val interactionSource = remember { MutableInteractionSource() }
    // Positional arguments: interaction source, indication (null shows none), enabled, label and a
    // null role.
    this.clickable(
        interactionSource,
        if (useIndication) LocalIndication.current else null,
        enabled,
        label,
        null,
        onClick
    )
}
