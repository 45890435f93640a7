package com.melnetro.life.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import com.kizitonwose.calendar.compose.CalendarState
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/** The month as the calendar titles show it, e.g. 2026年12月. */
fun YearMonth.formatMonth(): String = format(DateTimeFormatter.ofPattern("yyyy年M月"))

/** The month the calendar shows first, following its scrolling. */
@Composable
fun rememberVisibleMonth(state: CalendarState): YearMonth =
    remember(state) { derivedStateOf { state.firstVisibleMonth.yearMonth } }.value
