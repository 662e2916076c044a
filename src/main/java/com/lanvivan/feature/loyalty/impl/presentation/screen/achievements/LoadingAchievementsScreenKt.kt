/*
 * Draws the placeholder shown while achievements load. Under the Onyx theme, it shows only a
 * centered loader and returns early. Otherwise it shows a lazy grid whose adaptive columns use the
 * common item style's padded cell width. The grid has a full-width header row followed by 24
 * shimmering cells, each shaped like an achievement item.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.compose.components.loader.LoaderStyle
import com.lanvivan.core.ui.compose.utils.VerticalSpacer
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

import app.shimmer.ShimmerRect
import app.theme.Theme
import app.ui.loader.StyledLoader

/**
 * Mimics one achievement item: a hexagon icon as wide as the cell, followed by four bars standing
 * in for the text lines and a progress strip.
 */
@Composable
private fun AchievementShimmer() {
    val itemStyle = AchievementItemStyle.COMMON
    val cellWidth = itemStyle.cellWidth
    // `requiredWidth` pins the column to the style's cell width even if the grid cell offers a
    // different width.
    Column(
        modifier = Modifier
            .padding(horizontal = itemStyle.horizontalPadding)
            .requiredWidth(cellWidth),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With window-based shimmer bounds, the shimmer animation is computed relative to the
        // window, so all cells sweep in step rather than each animating on its own.
        Icon(
            modifier = Modifier
                .size(cellWidth)
                .shimmer(rememberShimmer(ShimmerBounds.Window)),
            painter = painterResource(R.drawable.ic_hexagon),
            contentDescription = null,
            tint = Theme.colors.backgroundTertiary,
        )

        ShimmerRect(
            modifier = Modifier
                .padding(top = 6.dp)
                .size(92.dp, 13.dp))
        ShimmerRect(
            modifier = Modifier
                .padding(top = 2.dp)
                .size(58.dp, 13.dp))
        ShimmerRect(
            modifier = Modifier
                .padding(top = 4.dp)
                .size(38.dp, 13.dp))
        // This 3 dp bar is the thinnest element, and its bottom padding separates the cell from
        // the row below it.
        ShimmerRect(
            modifier = Modifier
                .padding(top = 4.dp, bottom = 8.dp)
                .size(75.dp, 3.dp))
    }
}

@Composable
fun LoadingAchievementsScreen(isGrid: Boolean = true) {
    // The early return keeps the grid from being composed at all in this theme.
    if (isOnyxTheme()) {
        Box(modifier = Modifier.fillMaxSize()) {
            StyledLoader(
                modifier = Modifier.align(Alignment.Center),
                style = LoaderStyle.S32)
        }
        return
    }
    LazyVerticalGrid(
        modifier = Modifier.background(Theme.colors.backgroundSecondary),
        columns = GridCells.Adaptive(AchievementItemStyle.COMMON.cellWidthWithPadding),
        content = remember<LazyGridScope.() -> Unit>(isGrid) {
            {
                buildLoadingGrid(isGrid)
            }
        }
    )
}

private fun LazyGridScope.buildLoadingGrid(isGrid: Boolean) {
    // Header spans the full row
    item(span = { GridItemSpan(maxLineSpan) }) {
        Box {
            // Grid mode shows a title-sized shimmer bar, 176 by 26 dp with 16 dp padding; slider
            // mode only reserves 16 dp of vertical space.
            if (isGrid) {
                ShimmerRect(
                    modifier = Modifier
                        .padding(16.dp)
                        .size(176.dp, 26.dp)
                )
            } else {
                VerticalSpacer(16.dp)
            }
        }
    }
    // The count is fixed at 24 cells, so the number of placeholder rows depends on how many
    // columns the adaptive sizing fits on the screen.
    items(24) {
        AchievementShimmer()
    }
}
