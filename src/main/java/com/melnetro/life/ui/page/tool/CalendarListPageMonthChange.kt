/*
 * Handles a month switch: it derives the target month from the calendar state, launches a
 * coroutine that moves the calendar to it, reports the month to the caller, then selects that
 * month's first day.
 */
package com.melnetro.life.ui.page.tool

import androidx.compose.runtime.MutableState
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import java.time.YearMonth
import unnamed.CoroutineScope
import unnamed.launch
import unnamed.targetMonth

internal class CalendarListPageMonthChange(
    private val state: CalendarState,
    private val scope: CoroutineScope,
    private val onMonthChanged: (YearMonth) -> Unit,
    private val selectedDay: MutableState<CalendarDay?>,
) : () -> Unit {
    override fun invoke() {
        // 计算要切换到的月份
        val month = state.e().b().targetMonth()
        
        // 日历滚动到该月份
        scope.launch(block = CalendarListPageMonthScrollEffect(state, month))
        
        // 通知父组件月份改变
        onMonthChanged(month)
        
        // 选中该月第一天
        val date = month.atDay(1)
        // Day 1 is marked as an in-month date, so a target month of March selects March 1 and
        // replaces any earlier selection.
        selectedDay.value = CalendarDay(date, DayPosition.MonthDate)
    }
}
