/*
 * Click handler for the button row: each tap launches a new coroutine that scrolls the list to
 * index 2.
 */
package com.melnetro.life.ui.page.tool

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CalendarListPageScrollToSecondItem(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = CalendarListPageScrollToSecondItemEffect(listState))
    }
}
