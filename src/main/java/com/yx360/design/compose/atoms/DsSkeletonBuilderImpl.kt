package com.yx360.design.compose.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize

/**
 * Renders each [DsSkeleton.Figure] as a shimmering box driven by the skeleton's shimmer offset,
 * color stops, size and position.
 */
internal class DsSkeletonBuilderImpl(
    private val offsetX: Float,
    private val colorStops: Array<Pair<Float, Color>>,
    private val boxSize: IntSize,
    private val containerPosition: Offset,
) : SkeletonFigureRenderer {
    @Composable
    override fun Rectangle(figure: DsSkeleton.Figure, modifier: Modifier) {
        // The same offset and colors go to every figure, so all figures from one builder shimmer
        // in step.
        ShimmeringBox(offsetX, colorStops, boxSize, containerPosition, figure, modifier)
    }
}
