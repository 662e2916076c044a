package dimens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalDensity

/**
 * How much the design system's fixed sizes (a badge's height) grow with the user's text size: the
 * density's font scale, so a badge keeps room for its scaled count.
 */
@Composable
@ReadOnlyComposable
fun sizeMultiplier(): Float = LocalDensity.current.fontScale
