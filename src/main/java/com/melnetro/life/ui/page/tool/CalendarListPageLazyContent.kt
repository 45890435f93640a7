/*
 * Fills a lazy list in a fixed order: the calendar row at index 0, a button row at index 1, then
 * the caller's extra items from index 2 onward. The class is itself a LazyListScope lambda, so it
 * can be handed over directly as list content. It shares the selection state with the calendar
 * row, and the coroutine scope and list state with the button.
 */
package com.melnetro.life.ui.page.tool

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.CalendarDay
import kotlinx.coroutines.CoroutineScope

internal class CalendarListPageLazyContent(
    private val extraContent: LazyListScope.() -> Unit,
    private val state: CalendarState,
    private val dayContent: @Composable (CalendarDay) -> Unit,
    private val selectedDay: MutableState<CalendarDay?>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        populateList(lazyListScope)
    }

    fun populateList(lazyListScope: LazyListScope) {
        // Helpers are rebuilt on each call, so they capture the current constructor values.
        val dayCell = CalendarListPageDayCell(state, dayContent, selectedDay)
        val scrollToTopButton = CalendarListPageScrollToTopButton(scope, listState)
        // The order of these two items fixes the index 2 that the button's scroll targets; adding
        // an item before the extra content would shift that target.
        with(lazyListScope) {
            // 日历项
            item {
                with(dayCell) {
                    renderDayCell()
                }
            }

            // 滚动到扩展内容（第三项）的按钮
            item {
                with(scrollToTopButton) {
                    renderScrollToTopButton()
                }
            }

            // 扩展的LazyList内容
            extraContent()
        }
    }
}
