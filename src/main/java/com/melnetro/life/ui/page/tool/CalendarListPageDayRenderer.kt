package com.melnetro.life.ui.page.tool

import androidx.compose.runtime.Composable

import com.kizitonwose.calendar.core.CalendarDay

/**
 * Day renderer whose cells emit no content of their own.
 */
object CalendarListPageDayRenderer {

    @Composable
    fun renderDay(day: CalendarDay) {
        // Draws nothing for the day.
    }
}
