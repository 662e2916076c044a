/*
 * Fills the loading skeleton's shimmer column with a 189 by 32 dp title rectangle, followed by a
 * RectCoversSnippetSkeleton.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanvivan.core.ui.compose.components.snippets.skeletons.RectCoversSnippetSkeleton
import app.shimmer.ShimmerRect

internal class ShimmerColumnContent {
    @Composable
    fun renderShimmerColumn(shimmerColumnScope: ColumnScope) {
        val shape = RoundedCornerShape(4.dp)
        // These insets lie outside the fixed size, so the rectangle sits 16 dp in from the start
        // and 21 dp below the column top, and the 16 dp end inset only matters on narrow widths.
        val titleModifier = Modifier.padding(start = 16.dp, top = 21.dp, end = 16.dp)
        ShimmerRect(
            modifier = titleModifier.size(width = 189.dp, height = 32.dp),
            shape = shape,
        )
        RectCoversSnippetSkeleton()
    }
}
