/*
 * The statistics screen is in exactly one of three states: loading, an error carrying its
 * Throwable and a loading flag, or loaded calendar, chart and widget data together with today's
 * date.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model

import app.loyalty.calendar.CalendarState
import app.statistics.chart.ChartState
import java.time.LocalDate

sealed class StatisticsState {

    data object Loading : StatisticsState()

    data class Error(
        val error: Throwable,
        val isLoading: Boolean,
    ) : StatisticsState()

    data class Loaded(
        val calendarWidgetState: CalendarWidgetState,
        val calendarState: CalendarState,
        val chartState: ChartState,
        val today: LocalDate,
    ) : StatisticsState()
}
