/*
 * Callback contract for the statistics screen where every handler defaults to a no-op, so an
 * implementer overrides only the events it cares about.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model

import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.chart.ChartScale

interface StatisticsActions {
    fun onScreenshot() = Unit

    fun onScaleChanged(scale: ChartScale) = Unit
    fun onPageChanged(scale: ChartScale, position: Int) = Unit

    fun onRetry() = Unit

    fun onScaleClicked(scale: ChartScale) = Unit
    fun onCalendarDetailsClicked() = Unit
    fun onChartClicked() = Unit

    fun onDismiss() = Unit

    fun onCalendarScreenOpened() = Unit
    fun onCalendarDayTapped() = Unit
    fun onDateScaleTapped(scale: ChartScale) = Unit
    fun onLoadMoreChart(scale: ChartScale) = Unit
    fun onLoadMoreCalendar() = Unit

    companion object {
        /**
         * Holds no state, so empty() hands back this same instance on every call wherever no
         * handling is wanted.
         */
        private val emptyActions = object : StatisticsActions {}

        fun empty(): StatisticsActions = emptyActions
    }
}
