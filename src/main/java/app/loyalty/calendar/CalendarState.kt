/*
 * Holds the calendar month pages together with their current loading state.
 */
package app.loyalty.calendar

import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.calendar.CalendarLoadingState

data class CalendarState(
    val pages: List<CalendarMonthPage>,
    val loadingState: CalendarLoadingState
)
