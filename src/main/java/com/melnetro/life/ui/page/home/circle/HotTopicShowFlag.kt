/*
 * Sets the state true via setFlag; the global hot-topic flag stays unchanged.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.runtime.MutableState

private class HotTopicShowFlag(
    private val state: MutableState<Boolean>
) {
    operator fun invoke() {
        CurrentLazyColumnDetailItem.setFlag(state, flag = true)
    }
}
