/*
 * Scrolls the list in a new coroutine when a tab is selected.
 */
package com.melnetro.life.ui.page.activity

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TabSelectedHandler(private val state: LazyListState) {
    fun CoroutineScope.onTabSelected(index: Int) {
        launch {
            // Targets the item after the tab and wraps at five, so index 1 scrolls to item 2 and
            // index 4 scrolls to item 0.
            val cur = (index + 1) % 5
            state.animateScrollToItem(cur)
        }
    }
}
