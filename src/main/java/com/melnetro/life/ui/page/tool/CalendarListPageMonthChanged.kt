/*
 * A callback that does nothing, so every YearMonth passed to it is ignored.
 */
package com.melnetro.life.ui.page.tool

import java.time.YearMonth

internal object CalendarListPageMonthChanged : (YearMonth) -> Unit {
    override fun invoke(month: YearMonth) {}
}
