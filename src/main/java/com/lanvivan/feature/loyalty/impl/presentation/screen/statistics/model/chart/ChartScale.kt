/*
 * Time spans a chart can show; isMonth is true only for MONTH.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.chart

enum class ChartScale {
    WEEK, MONTH, YEAR;

    val isMonth get() = this == MONTH
}
