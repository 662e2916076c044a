/*
 * Renders one chart bar as a vertical stack of coloured segments for comics, audio and book
 * minutes, or an empty-bar line when the bar has no minutes; the bar data and a per-minute height
 * factor are fixed at construction.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.statistics.chart.ChartBarInfo
import com.lanvivan.core.ui.compose.utils.onTablet

class ChartBarContent(
    private val chartBar: ChartBarInfo,
    private val maxBarHeight: Float
) {

    @Composable
    fun content() {

        if (chartBar.totalMinutes == 0) {
            showEmptyBarLine()
        } else {
            // Height grows linearly with total minutes and is capped at 10000.dp; for example a
            // factor of 0.5 and 120 minutes give 60.dp.
            val barHeight = (maxBarHeight * chartBar.totalMinutes).dp.coerceAtMost(10000.dp)

            Column(
                modifier = Modifier
                    .height(barHeight)
                    .clip(RoundedCornerShape(onTablet(2, 4).dp))
            ) {
                // Segments are laid out top to bottom in call order, so book minutes end up at the
                // bottom of the bar.
                drawBarSegment(
                    scope = this,
                    color = ChartColors.tertiaryColor,
                    minutes = chartBar.comicsMinutes
                )
                drawBarSegment(
                    scope = this,
                    color = ChartColors.secondaryColor,
                    minutes = chartBar.audioMinutes
                )
                drawBarSegment(
                    scope = this,
                    color = ChartColors.primaryColor,
                    minutes = chartBar.bookMinutes
                )
            }
        }
    }
}
