package app.theme

import androidx.compose.material.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The theme's values read through its own name: LanvivanTheme.colors is Theme.colors, and
 * ProvideLanvivanTheme wraps content in the device's theme.
 */
object LanvivanTheme {

    val colors: LanvivanColors
        @Composable @ReadOnlyComposable get() = Theme.colors

    val switchColors: SwitchColors
        @Composable get() = Theme.switchColors

    @Composable
    fun ProvideLanvivanTheme(content: @Composable () -> Unit) = LanvivanTheme(content = content)
}
