/*
 * Binds calendar days to containers of type Container, fixing the binder's data type to
 * CalendarDay.
 */
package unnamed

import com.kizitonwose.calendar.core.CalendarDay

interface CalendarDayBinder<Container : CalendarContainer> : ContainerBinder<CalendarDay, Container>
