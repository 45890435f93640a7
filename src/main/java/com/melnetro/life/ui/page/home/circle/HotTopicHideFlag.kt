/*
 * Sets the state false via setFlag, leaving the global hot-topic flag unchanged.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.runtime.MutableState

private class HotTopicHideFlag(
    private val state: MutableState<Boolean>
) {
    operator fun invoke() {
        CurrentLazyColumnDetailItem.setFlag(state, flag = false)
    }
}
