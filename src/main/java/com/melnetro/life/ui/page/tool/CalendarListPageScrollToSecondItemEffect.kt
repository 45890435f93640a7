/*
 * Animates the list so the item at index 2, the first extra item, sits at the top with zero
 * offset.
 */
package com.melnetro.life.ui.page.tool

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class CalendarListPageScrollToSecondItemEffect(
    private val listState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItem(2, 0)
    }
}
