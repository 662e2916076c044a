/*
 * Builds CrmBannerColors presets for dark, light and onyx banners and paints a CrmBannerBackground
 * onto a Modifier. The dark and light presets turn hex strings into a two-stop linear gradient
 * through getBrushColor and take text and close button colors from Theme.colors. The onyx preset
 * uses a solid light fill. backgroundModifier draws either kind of background in a rounded shape
 * only when Dimens supplies a corner size.
 */
package crm.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import app.rounded.buttons.blackButtonColors
import app.rounded.buttons.onPrimaryContrastButtonColors
import app.theme.Theme
import com.lanvivan.core.ui.compose.utils.toColorSafe
import crm.banner.CrmBannerBackground.GradientColor
import crm.banner.CrmBannerBackground.SolidColor
import dimens.Dimens

/**
 * The when covers the sealed type exhaustively, so a new background kind will not compile until it
 * is handled here.
 */
fun Modifier.backgroundModifier(
    backgroundColor: CrmBannerBackground, dimens: Dimens? = null
): Modifier = when (backgroundColor) {
    is SolidColor -> background(color = backgroundColor.color, shape = dimens.toShape())
    is GradientColor -> background(brush = backgroundColor.brush, shape = dimens.toShape())
}

/**
 * A null Dimens and a null cornerSize both fall back to a square RectangleShape.
 */
private fun Dimens?.toShape(): Shape {
    return this?.cornerSize?.let { RoundedCornerShape(it) } ?: RectangleShape
}

@Composable
fun getBrushColor(
    startHexGradient: String,
    endHexGradient: String?
): Brush {

    // Each remember is keyed on its inputs, so the colors and the brush are rebuilt only when a
    // hex string changes.
    val startColor = remember(startHexGradient) { startHexGradient.toColorSafe() }
    // A null end hex repeats the start color. With only a start hex, the list is listOf(start,
    // start), which draws a flat fill.
    val endColor = remember(endHexGradient, startColor) {
        endHexGradient?.toColorSafe() ?: startColor
    }

    return remember(startColor, endColor) {
        Brush.linearGradient(
            colors = listOf(
                startColor,
                endColor
            )
        )
    }
}

@Composable
fun onDarkBackgroundCrmBannerColors(
    startHexGradient: String,
    endHexGradient: String? = null
): CrmBannerColors {

    val palette = Theme.colors

    return CrmBannerColors(
        mainTextColor = palette.light,
        subTextColor = palette.lightVariant,
        descriptionTextColor = palette.accent,
        backgroundColor = GradientColor(getBrushColor(startHexGradient, endHexGradient)),
        closeButtonColors = CloseButtonCrmBannerColors(
            backgroundColor = palette.surface,
            crossColor = palette.light
        ),
        roundedButtonColors = onPrimaryContrastButtonColors()
    )
}

@Composable
fun onLightBackgroundCrmBannerColors(
    startHexGradient: String,
    endHexGradient: String? = null
): CrmBannerColors {

    val palette = Theme.colors

    // Secondary text uses the dark color at 60 percent opacity and description text at 30 percent.
    return CrmBannerColors(
        mainTextColor = palette.dark,
        subTextColor = palette.dark.copy(alpha = 0.6f),
        descriptionTextColor = palette.dark.copy(alpha = 0.3f),
        backgroundColor = GradientColor(getBrushColor(startHexGradient, endHexGradient)),
        closeButtonColors = CloseButtonCrmBannerColors(
            backgroundColor = palette.light,
            crossColor = palette.dark
        ),
        roundedButtonColors = blackButtonColors()
    )
}

@Composable
fun onyxCrmBannerColors(): CrmBannerColors {

    val palette = Theme.colors

    return CrmBannerColors(
        mainTextColor = palette.dark,
        subTextColor = palette.dark,
        descriptionTextColor = palette.dark,
        backgroundColor = SolidColor(palette.light),
        closeButtonColors = CloseButtonCrmBannerColors(
            backgroundColor = palette.light,
            crossColor = palette.dark
        ),
        roundedButtonColors = blackButtonColors()
    )
}
