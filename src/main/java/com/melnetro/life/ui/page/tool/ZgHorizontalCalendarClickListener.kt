/*
 * Wraps a day-click callback as a Function1, so invoking the listener passes the clicked day on
 * unchanged.
 */
package com.melnetro.life.ui.page.tool

import com.kizitonwose.calendar.core.CalendarDay

internal class ZgHorizontalCalendarClickListener(
    private val onDayClick: (CalendarDay) -> Unit
) : Function1<CalendarDay, Unit> {

    override fun invoke(clicked: CalendarDay) {
        onDayClick(clicked)
    }
}
