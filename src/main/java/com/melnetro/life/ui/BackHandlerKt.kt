/*
 * Lets a composable intercept system back presses through the OnBackPressedDispatcher provided by
 * LocalBackPressedDispatcher. BackPressHandler registers one remembered callback while it is in
 * the composition and removes it on dispose or when the dispatcher changes. The callback reads the
 * latest lambda through rememberUpdatedState, so recomposing with a new lambda needs no
 * re-registration.
 */
@file:JvmName("BackHandlerKt")

package com.melnetro.life.ui

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf

private fun readOnBackPressed(state: State<() -> Unit>): () -> Unit = state.value

@Composable
fun BackPressHandler(onBackPressed: () -> Unit) {
    val onBackPressedState = rememberUpdatedState(onBackPressed)
    val backCallback = remember {
        object : OnBackPressedCallback(enabled = true) {
            override fun handleOnBackPressed() {
                readOnBackPressed(onBackPressedState)()
            }
        }
    }
    val backDispatcher = LocalBackPressedDispatcher.current
    //如果不再组合 ，则该函数指定的清除操作
    DisposableEffect(key1 = backDispatcher) {
        backDispatcher.addCallback(backCallback)
        // 如果键key1更改，则此SideEffect可视为无效，则将调用onDispose函数，以便在再次应用SideEffect之前进行任何必要的清理。
        onDispose {
            backCallback.remove()
        }
    }
}

/**
 * Has no default, so reading it where no provider is set throws an IllegalStateException.
 */
val LocalBackPressedDispatcher: ProvidableCompositionLocal<OnBackPressedDispatcher> =
    staticCompositionLocalOf<OnBackPressedDispatcher> {
        error("No Back Dispatcher provided")
    }
