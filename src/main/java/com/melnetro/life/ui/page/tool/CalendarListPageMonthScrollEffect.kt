/*
 * Coroutine body launched on a month change; it passes the chosen month to the calendar state.
 */
package com.melnetro.life.ui.page.tool

import com.kizitonwose.calendar.compose.CalendarState
import java.time.YearMonth
import unnamed.CoroutineScope

internal class CalendarListPageMonthScrollEffect(
    private val state: CalendarState,
    private val month: YearMonth,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.b(month)
    }
}
