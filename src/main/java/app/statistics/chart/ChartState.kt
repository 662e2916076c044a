/*
 * Groups the week, month and year chart states and returns the one matching a ChartScale.
 */
package app.statistics.chart

import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.chart.ChartScale

data class ChartState(
    val weekState: ScaledChartState,
    val monthState: ScaledChartState,
    val yearState: ScaledChartState,
) {
    /**
     * The when has no else branch, so a new ChartScale value won't compile until it gets a branch
     * here.
     */
    fun getStateFor(scale: ChartScale): ScaledChartState = when (scale) {
        ChartScale.WEEK -> weekState
        ChartScale.MONTH -> monthState
        ChartScale.YEAR -> yearState
    }
}
