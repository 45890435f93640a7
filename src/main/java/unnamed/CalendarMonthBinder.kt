/*
 * Narrows ContainerBinder to binding a CalendarMonth into a chosen CalendarContainer type.
 */
package unnamed

import com.kizitonwose.calendar.core.CalendarMonth

interface CalendarMonthBinder<Container : CalendarContainer> : ContainerBinder<CalendarMonth, Container>
