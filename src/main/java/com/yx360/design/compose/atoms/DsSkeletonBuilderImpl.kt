package com.yx360.design.compose.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Renders each [DsSkeleton.Figure] as a shimmering box driven by the given
 * animation progress, color stops and start/end colors.
 */
internal class DsSkeletonBuilderImpl(
    override val progress: Float,
    override val colorStops: Array<Pair<Float, Color>>,
    override val startColor: Color,
    override val endColor: Color
) : SkeletonFigureRenderer {
    @Composable
    override fun Shimmer(figure: DsSkeleton.Figure, modifier: Modifier) {
        // The same progress and colors go to every figure, so all figures from one builder shimmer
        // in step.
        ShimmeringBox(progress, colorStops, startColor, endColor, figure, modifier)
    }
}
