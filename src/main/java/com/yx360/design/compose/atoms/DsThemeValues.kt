package com.yx360.design.compose.atoms

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.colors.Ds
import app.colors.DsSpacing

/**
 * The design system's theme values as the atoms read them, written from those callers with only the
 * members they use: sizes from the design spacing scale, colours and text styles from the enclosing
 * MaterialTheme (the one DsTheme sets up).
 */
object DsThemeValues {
    val sizes: Sizes = Sizes

    object Sizes {
        val contentPadding: Dp get() = DsSpacing.space16
        val sectionSpacing: Dp get() = DsSpacing.space24
        val textSpacing: Dp get() = DsSpacing.space8
    }

    /** Corner radius of the tiles (the icon tile's). */
    val borders: Borders = Borders

    object Borders {
        val radius: Dp get() = DsSpacing.space12
    }

    /** The heading's spacing: its side and top insets, the gap under it and between its texts. */
    val spacing: Spacing = Spacing

    object Spacing {
        val horizontal: Dp get() = DsSpacing.space16
        val top: Dp get() = DsSpacing.space16
        val bottom: Dp get() = DsSpacing.space8
        val textGap: Dp get() = DsSpacing.space4
    }

    /** The Material colours that DsTheme sets from the design system's scheme. */
    val colors: ColorScheme
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme

    /**
     * Text styles by level from the design system's typography: h2..h5 are its heading levels,
     * label1/label2 the medium short body styles, b1 the large body and caption the medium caption.
     */
    val typography: Styles = Styles

    object Styles {
        val h2: TextStyle @Composable get() = Ds.Typography.headingLg
        val h3: TextStyle @Composable get() = Ds.Typography.headingMd
        val h4: TextStyle @Composable get() = Ds.Typography.headingSm
        val h5: TextStyle @Composable get() = Ds.Typography.headingXs
        val label1: TextStyle @Composable get() = Ds.Typography.bodyShortLgMedium
        val label2: TextStyle @Composable get() = Ds.Typography.bodyShortMdMedium
        val b1: TextStyle @Composable get() = Ds.Typography.bodyLgRegular
        val caption: TextStyle @Composable get() = Ds.Typography.captionMdRegular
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
