package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The theme under its other name: `AppTheme { ... }` wraps content in LanvivanTheme, and
 * AppTheme.colors / AppTheme.typography read the same values as Theme.
 */
object AppTheme {

    val colors: LanvivanColors
        @Composable @ReadOnlyComposable get() = Theme.colors

    val typography: LanvivanTypography
        @Composable @ReadOnlyComposable get() = Theme.typography

    @Composable
    operator fun invoke(content: @Composable () -> Unit) = LanvivanTheme(content = content)
}
