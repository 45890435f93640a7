/*
 * Holds four composable lambdas that forward to the two day renderers, the back arrow and the
 * empty view. Each val is created once with the object, so every read returns the same lambda
 * instance.
 */
package com.melnetro.life.ui.page.tool

import androidx.compose.runtime.Composable

import com.kizitonwose.calendar.core.CalendarDay

// Composable lambdas shared by the calendar list page.
internal object CalendarListPageComposables {

    val dayLambda: @Composable (CalendarDay) -> Unit = { day ->
        CalendarListPageDayRenderer.renderDay(day)
    }

    val backArrowLambda: @Composable () -> Unit = {
        CalendarListPageBackArrow()
    }

    val emptyLambda: @Composable () -> Unit = {
        CalendarListPageEmpty()
    }

    val dayLambdaSecond: @Composable (CalendarDay) -> Unit = { day ->
        CalendarListPageDayRendererSecond.renderDay(day)
    }
}
