/*
 * Emits loading-skeleton rows into a lazy list as two grouped cards, three rows and then five.
 * Each row is a placeholder of two superellipses around a stretching rectangle. A row's position
 * in its group decides its top spacing and which of its corners are rounded.
 */
package com.yx360.profile.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.DsSkeleton
import app.colors.DsTheme2

fun LazyListScope.skeletonButtons() {
    val incount = 3
    repeat(incount) { id ->
        skeletonButton(id, incount, false)
    }
    val outcount = 5
    repeat(outcount) { id ->
        skeletonButton(id, outcount, true)
    }
}

/**
 * Example: in the three-row group, row 0 gets the outer top padding, rounded top corners and inner
 * top padding, row 2 gets rounded bottom corners and inner bottom padding, and row 1 gets neither.
 * When decorateLast is true, as for the five-row group, no row gets bottom decoration, so that
 * card stays square at the bottom.
 */
private fun LazyListScope.skeletonButton(id: Int, incount: Int, decorateLast: Boolean) {
    item {
        val padding = DsTheme2.getOpacity().small
        val decorateTop = id == 0
        val decorateBottom = id == incount - 1 && !decorateLast
        // Order matters here. The first top padding lies outside the background and spaces the
        // card from what is above it, while the next padding lies inside the background and adds
        // to the fixed height, so decorated rows come out taller.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(top = if (decorateTop) padding else 0.dp)
                .background(
                    color = DsTheme2.getColor().formLight,
                    shape = RoundedCornerShape(
                        topStart = if (decorateTop) DsTheme2.getBorders().radius else 0.dp,
                        topEnd = if (decorateTop) DsTheme2.getBorders().radius else 0.dp,
                        bottomStart = if (decorateBottom) DsTheme2.getBorders().radius else 0.dp,
                        bottomEnd = if (decorateBottom) DsTheme2.getBorders().radius else 0.dp
                    )
                )
                .padding(
                    top = if (decorateTop) DsTheme2.getOpacity().medium else 0.dp,
                    bottom = if (decorateBottom) DsTheme2.getOpacity().medium else 0.dp
                )
                .fillMaxWidth()
                .height(
                    DsTheme2.getSizes().medium
                )
                .padding(
                    horizontal = DsTheme2.getOpacity().buttonHorizontal,
                    vertical = DsTheme2.getOpacity().buttonVertical
                )
        ) {
            DsSkeleton {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val buttonSize = DsTheme2.getSizes().large
                    render(DsSkeleton.Figure.Superellipse, Modifier.size(buttonSize))
                    // Weight 1 makes the rectangle take all the width left between the two equal
                    // superellipses.
                    render(
                        DsSkeleton.Figure.Rectangle,
                        Modifier
                            .weight(1.0f)
                            .height(buttonSize)
                            .padding(horizontal = DsTheme2.getOpacity().medium)
                    )
                    render(DsSkeleton.Figure.Superellipse, Modifier.size(buttonSize))
                }
            }
        }
    }
}
