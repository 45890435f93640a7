/*
 * Selection callback that writes the tapped day into the shared state, replacing any earlier
 * selection and recomposing its readers.
 */
package com.melnetro.life.ui.page.tool

import androidx.compose.runtime.MutableState
import com.kizitonwose.calendar.core.CalendarDay

internal class CalendarListPageSelectDay(
    private val selectedDay: MutableState<CalendarDay?>,
) : (CalendarDay) -> Unit {
    override fun invoke(day: CalendarDay) {
        selectedDay.value = day
    }
}
