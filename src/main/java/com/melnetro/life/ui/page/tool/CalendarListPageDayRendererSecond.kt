/*
 * Backs dayLambdaSecond, and its renderDay emits no UI for any day it gets.
 */
package com.melnetro.life.ui.page.tool

import androidx.compose.runtime.Composable

import com.kizitonwose.calendar.core.CalendarDay

object CalendarListPageDayRendererSecond {

    @Composable
    fun renderDay(day: CalendarDay) {
        // Draws nothing for the day.
    }
}
