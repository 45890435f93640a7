/*
 * Coroutine body that animates the list to index 0 with zero offset, bringing the calendar row
 * back to the top.
 */
package com.melnetro.life.ui.page.tool

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class CalendarListPageScrollToTopEffect(
    private val listState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItem(0, 0)
    }
}
