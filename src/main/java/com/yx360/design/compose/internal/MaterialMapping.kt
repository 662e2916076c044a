/*
 * Turns the design system's colours and type scale into Material 3 ColorScheme, Shapes and
 * Typography values; each function is independent and keeps no state. Colour mapping starts from
 * Material's stock light or dark scheme, so any role it does not override keeps that scheme's
 * value.
 */
package com.yx360.design.compose.internal

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import app.colors.DsBrandColor
import app.colors.DsTypography
import app.colors.ThemeColors

/**
 * Maps the design system's values onto the Material 3 theme that DsTheme sets up, so Material
 * components (and DsThemeValues) read the same colours and text styles.
 */
internal object MaterialMapping {
    /**
     * Brand colours win when given. With brandColors null, primary falls back to colors.info and
     * onPrimary to colors.staticLight. onBackground and onSurface both use textPrimary.
     */
    fun colorScheme(colors: ThemeColors, brandColors: DsBrandColor?, isDark: Boolean): ColorScheme {
        val base = if (isDark) darkColorScheme() else lightColorScheme()
        return base.copy(
            primary = brandColors?.SurfaceBrand ?: colors.info,
            onPrimary = brandColors?.TextBrandStatic ?: colors.staticLight,
            background = colors.background,
            onBackground = colors.textPrimary,
            surface = colors.surface,
            onSurface = colors.textPrimary,
            onSurfaceVariant = colors.textSecondary,
            error = colors.danger,
        )
    }

    /**
     * Returns Material's stock shapes unchanged.
     */
    fun shapes(): Shapes = Shapes()

    /**
     * Material slots not listed, such as the display styles and titleSmall, keep Typography's own
     * defaults. labelLarge reuses a body style.
     */
    @Composable
    fun typography(typography: DsTypography): Typography = Typography(
        headlineLarge = typography.headingXl,
        headlineMedium = typography.headingLg,
        headlineSmall = typography.headingMd,
        titleLarge = typography.headingSm,
        titleMedium = typography.headingXs,
        bodyLarge = typography.bodyLgRegular,
        bodyMedium = typography.bodyMdRegular,
        bodySmall = typography.captionMdRegular,
        labelLarge = typography.bodyMdMedium,
        labelMedium = typography.captionMdMedium,
        labelSmall = typography.captionSmMedium,
    )
}
