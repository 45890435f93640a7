/*
 * Hides the hot topic by clearing the given state and the global hot-topic flag.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.runtime.MutableState

import com.melnetro.life.GlobalUtil

private class HotTopicHideAndCallback(
    private val onDone: () -> Unit,
    private val state: MutableState<Boolean>
) {
    operator fun invoke() {
        CurrentLazyColumnDetailItem.setFlag(state, flag = false)
        GlobalUtil.setHotTopicFlag(false)
        // onDone runs last, after both flags are false.
        onDone()
    }
}
