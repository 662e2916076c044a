package com.yx360.design.compose.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Draws one skeleton figure with the given modifier: the receiver of a [Skeleton]'s content.
 */
interface SkeletonFigureRenderer {
    @Composable
    fun Rectangle(figure: DsSkeleton.Figure, modifier: Modifier)
}
