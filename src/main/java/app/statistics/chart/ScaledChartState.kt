/*
 * Pairs a chart scale with the ordered pages shown at that scale.
 */
package app.statistics.chart

import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.chart.ChartScale

data class ScaledChartState(
    val scale: ChartScale,
    val pages: List<ChartPageInfo>
)
