/*
 * The calendar's paging conditions: loading, retry, or reached limit.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.calendar

enum class CalendarLoadingState {
    LOADING,
    RETRY,
    REACHED_LIMIT,
}
