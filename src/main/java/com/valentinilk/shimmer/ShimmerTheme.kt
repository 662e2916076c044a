package com.valentinilk.shimmer

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Immutable settings for one shimmer effect. As a data class, themes with equal values compare
 * equal, and copy() derives a changed variant.
 */
data class ShimmerTheme(
    /**
     * The [AnimationSpec] used to create the shimmer effect.
     */
    val animationSpec: AnimationSpec<Float>,
    /**
     * The blend mode used for the shimmer effect.
     */
    val blendMode: BlendMode,
    /**
     * The rotation applied to the shimmer effect.
     */
    val rotation: Float,
    /**
     * The colors used to create the shimmer effect.
     */
    val shaderColors: List<Color>,
    /**
     * Positions on the gradient axis to place colors corresponding to [shaderColors], or null.
     */
    val shaderColorStops: List<Float>?,
    /**
     * The width of the shimmer effect.
     */
    val shimmerWidth: Dp,
)
