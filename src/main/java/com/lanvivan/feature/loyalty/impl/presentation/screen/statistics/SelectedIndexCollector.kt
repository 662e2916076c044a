/*
 * Flow collector that forwards each emitted selected index to StatisticsActions.onPageChanged,
 * together with the chart scale read from ScaledChartState at the moment of emission.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics

import app.statistics.chart.ScaledChartState
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.StatisticsActions
import kotlinx.coroutines.flow.FlowCollector

class SelectedIndexCollector(
    private val statisticsActions: StatisticsActions,
    private val scaledChartState: ScaledChartState
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        statisticsActions.onPageChanged(scaledChartState.scale, value)
    }
}
