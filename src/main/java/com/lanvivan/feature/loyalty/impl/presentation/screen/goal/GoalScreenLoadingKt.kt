/*
 * Draws the goal screen's loading skeleton as a horizontally centred column of fixed-size shimmer
 * rectangles. Below them come a row with a left block and a round 32 dp shape at opposite edges,
 * and then a shimmer column with rounded top corners. The content of that column comes from
 * GoalScreenLoadingSingletons. topPadding shifts everything down, and because the background is
 * applied before the padding, the gap is painted as well.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.shimmer.ShimmerColumn
import app.shimmer.ShimmerRect
import app.theme.Theme

@Composable
fun GoalScreenLoading(
    topPadding: Dp = 0.dp,
) {
    // Most rectangles share this 4 dp radius. The 6 dp bar uses 3 dp, half its height, so its ends
    // are fully round.
    val shape = RoundedCornerShape(4.dp)
    // Putting background before padding fills the topPadding area too. fillMaxHeight keeps the
    // background reaching the bottom even when the content is shorter.
    Column(
        modifier = Modifier
            .background(Theme.colors.background)
            .padding(top = topPadding)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each gap is a top padding outside a fixed size, so the offsets add up. Here 24 + 22 dp
        // places the next block's top at 46 + 52 = 98 dp below topPadding.
        ShimmerRect(
            modifier = Modifier
                .padding(start = 0.dp, top = 24.dp, end = 0.dp, bottom = 0.dp)
                .size(width = 156.dp, height = 22.dp),
            shape = shape,
        )
        ShimmerRect(
            modifier = Modifier
                .padding(start = 0.dp, top = 52.dp, end = 0.dp, bottom = 0.dp)
                .size(width = 186.dp, height = 114.dp),
            shape = shape,
        )
        ShimmerRect(
            modifier = Modifier
                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp)
                .size(width = 186.dp, height = 6.dp),
            shape = RoundedCornerShape(3.dp),
        )
        ShimmerRect(
            modifier = Modifier
                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp)
                .size(width = 133.dp, height = 23.dp),
            shape = shape,
        )
        // The Box spans the width minus 16 dp on each side. The first rectangle stays at the top
        // start and the circle is aligned to the top end, so they sit at opposite edges.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 46.dp,
                    end = 16.dp,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            ShimmerRect(
                modifier = Modifier.size(width = 81.dp, height = 32.dp),
                shape = shape,
            )
            ShimmerRect(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(32.dp),
                shape = CircleShape,
            )
        }
        // The content lambda lives in an object property, so the same instance is passed on every
        // recomposition.
        ShimmerColumn(
            content = GoalScreenLoadingSingletons.loadingColumnLambda,
            borderWidth = 3.dp,
            shape = RoundedCornerShape(
                topStart = 12.dp,
                topEnd = 12.dp,
            ),
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
        )
    }
}
