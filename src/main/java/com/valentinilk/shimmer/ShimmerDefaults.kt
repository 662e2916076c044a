/*
 * Supplies the default shimmer theme and a composition local that falls back to it, so shimmer
 * code reading localShimmerTheme gets either a provided theme or DEFAULT_THEME.
 */
package com.valentinilk.shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Each sweep runs 800 ms after a 1500 ms delay and then restarts. DstIn scales the content's alpha
 * by the gradient's alpha, so content shows at full opacity only in the middle of the band and at
 * 0.25 toward its edges.
 */
private val DEFAULT_THEME = ShimmerTheme(
    animationSpec = infiniteRepeatable(
        animation = tween(
            durationMillis = 800,
            delayMillis = 1500,
            easing = LinearEasing,
        ),
        repeatMode = RepeatMode.Restart,
    ),
    blendMode = BlendMode.DstIn,
    rotation = 15f,
    shaderColors = listOf(
        Color.Unspecified.copy(alpha = 0.25f),
        Color.Unspecified.copy(alpha = 1f),
        Color.Unspecified.copy(alpha = 0.25f),
    ),
    shaderColorStops = listOf(
        0.0f,
        0.5f,
        1.0f
    ),
    shimmerWidth = 400.dp,
)

val defaultTheme: ShimmerTheme
    get() = DEFAULT_THEME

/**
 * A static composition local recomposes the whole subtree under a provider when its value changes,
 * rather than only the composables that read it.
 */
private val LOCAL_SHIMMER_THEME = staticCompositionLocalOf {
    defaultTheme
}

val localShimmerTheme: ProvidableCompositionLocal<ShimmerTheme>
    get() = LOCAL_SHIMMER_THEME
