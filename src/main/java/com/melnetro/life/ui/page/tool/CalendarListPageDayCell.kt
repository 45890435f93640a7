/*
 * Renders the calendar row: it reads the selected day from shared state and passes
 * ZgHorizontalCalendar a callback that stores the tapped day back into that same state, ignoring
 * null days.
 */
package com.melnetro.life.ui.page.tool

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.CalendarDay

internal class CalendarListPageDayCell(
    private val state: CalendarState,
    private val dayContent: @Composable (CalendarDay) -> Unit,
    private val selectedDay: MutableState<CalendarDay?>,
) {
    @Composable
    fun LazyItemScope.renderDayCell() {
        val day = selectedDay.value
        // Keyed on the state holder, so one callback object survives recompositions and is rebuilt
        // only when a different holder arrives.
        val onDaySelected = remember(selectedDay) { CalendarListPageSelectDay(selectedDay) }
        ZgHorizontalCalendar(state, day, dayContent) { it?.let(onDaySelected) }
    }
}
