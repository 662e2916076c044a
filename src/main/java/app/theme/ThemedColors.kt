package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Get color based on current theme
 * @param light Color for light theme
 * @param dark Color for dark theme
 * @param onyx Color for onyx theme (defaults to light)
 */
@Composable
fun ThemedColor(light: Color, dark: Color, onyx: Color = light): Color {
    // Onyx is checked first, so an onyx theme picks onyx even when it also counts as dark.
    return when {
        Theme.isOnyx() -> onyx
        Theme.isDark() -> dark
        else -> light
    }
}

/**
 * Snippet type badge background color
 */
val LanvivanColors.snippetTypeBadgeColor: Color
    /**
     * Read on every access in composition, so the result follows theme changes.
     */
    @Composable get() = ThemedColor(
        light = Color(0x1A2D2D2D),
        dark = Color(0x33C2C2C2),
        onyx = Color(0xFFFFFFFF)
    )
