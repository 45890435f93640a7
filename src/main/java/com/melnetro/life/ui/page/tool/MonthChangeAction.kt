/*
 * Reacts to a month change by deriving a YearMonth from the calendar state, handing it to the
 * calendar and to a listener, then resetting the selection.
 */
package com.melnetro.life.ui.page.tool

import androidx.compose.runtime.MutableState
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.YearMonth

import unnamed.CalendarMonthUtil

internal class MonthChangeAction(private val state: CalendarState, private val scope: CoroutineScope, private val onMonthChanged: (YearMonth) -> Unit, private val selectedDay: MutableState<CalendarDay>) : () -> Unit {
    override fun invoke() {
        val month = CalendarMonthUtil.toYearMonth(state.e().b())
        // The call runs in a launched coroutine, so the listener and selection below update
        // without waiting for it to finish.
        scope.launch { state.b(month) }
        onMonthChanged.invoke(month)
        // select the first day of the new month
        selectedDay.value = CalendarDay(month.atDay(1), DayPosition.MonthDate)
    }
}
