/*
 * Unwraps the YearMonth that a calendar library month carries.
 */
package unnamed

import com.kizitonwose.calendar.core.CalendarMonth
import java.time.YearMonth

object CalendarMonthUtil {
    fun toYearMonth(month: CalendarMonth): YearMonth = month.yearMonth
}
