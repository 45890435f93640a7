/*
 * Each call launches a new coroutine in the given scope that animates the list back to index 0,
 * the calendar row.
 */
package com.melnetro.life.ui.page.tool

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CalendarListPageScrollToTop(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = CalendarListPageScrollToTopEffect(listState))
    }
}
