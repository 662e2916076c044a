/*
 * Holds composable lambdas as single shared instances. shimmerColumnLambda draws a loading
 * skeleton inside the caller's Column from ShimmerRect pieces: a Row with two two-line text
 * placeholders separated by a thin divider, then a wide rounded block.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shimmer.ShimmerRect

object ComposableSingletons {

    private val loadingLambda: @Composable () -> Unit = {
        DetailedStatisticsLoading()
    }

    /**
     * As a ColumnScope extension, it has no wrapper of its own, so the caller's Column stacks the
     * Row above the final 59dp block.
     */
    val shimmerColumnLambda: @Composable ColumnScope.() -> Unit = {
        Row {
            // The left placeholder block is 36dp tall in total: an 18dp line, a 4dp gap and a 14dp
            // line.
            Column {
                ShimmerRect(
                    modifier = Modifier.size(102.dp, 18.dp),
                    shape = RoundedCornerShape(4.dp)
                )
                ShimmerRect(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .size(104.dp, 14.dp),
                    shape = RoundedCornerShape(4.dp)
                )
            }
            // Vertical divider between the two summary columns
            ShimmerRect(
                modifier = Modifier
                    .padding(start = 20.dp, top = 1.5.dp, end = 20.dp)
                    .size(1.dp, 34.dp)
            )
            // The right placeholder block is 39dp tall in total: a 14dp line, a 4dp gap and a
            // taller 21dp line.
            Column {
                ShimmerRect(
                    modifier = Modifier.size(54.dp, 14.dp),
                    shape = RoundedCornerShape(4.dp)
                )
                ShimmerRect(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .size(65.dp, 21.dp),
                    shape = RoundedCornerShape(4.dp)
                )
            }
        }

        ShimmerRect(
            modifier = Modifier
                .padding(top = 19.dp)
                .fillMaxWidth()
                .height(59.dp),
            shape = RoundedCornerShape(20.dp)
        )
    }
}
