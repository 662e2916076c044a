package com.yx360.design.compose.atoms

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.colors.DsSpacing

/**
 * The design system's theme values as the atoms read them, written from those callers with only the
 * members they use: sizes from the design spacing scale, colours and text styles from the enclosing
 * MaterialTheme (the one DsTheme sets up).
 */
object DsThemeValues {
    val sizes: Sizes = Sizes

    object Sizes {
        val contentPadding: Dp get() = Dp(DsSpacing.INSTANCE.space16)
        val sectionSpacing: Dp get() = Dp(DsSpacing.INSTANCE.space24)
        val textSpacing: Dp get() = Dp(DsSpacing.INSTANCE.space8)
    }

    class Colors(val textPrimary: Color, val textSecondary: Color)

    class Typography(val title: TextStyle, val body: TextStyle)

    @Composable
    @ReadOnlyComposable
    fun getColor(): Colors =
        Colors(MaterialTheme.colorScheme.onSurface, MaterialTheme.colorScheme.onSurfaceVariant)

    @Composable
    @ReadOnlyComposable
    fun getTypography(): Typography =
        Typography(MaterialTheme.typography.titleMedium, MaterialTheme.typography.bodyMedium)
}
