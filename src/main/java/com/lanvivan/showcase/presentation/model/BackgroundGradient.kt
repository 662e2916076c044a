/*
 * Describes a background gradient as a list of colors with optional start and end points given as
 * x and y values.
 */
package com.lanvivan.showcase.presentation.model

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

internal data class BackgroundGradient(
    val colors: List<Color>,
    val startPoint: BackgroundGradientPoint?,
    val endPoint: BackgroundGradientPoint?,
) {
    @Immutable
    data class BackgroundGradientPoint(val x: Float, val y: Float)
}
