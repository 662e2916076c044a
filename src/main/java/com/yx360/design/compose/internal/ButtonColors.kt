/*
 * Holds two fixed brand-color sets for buttons, each created once on first access and shared by
 * all readers. Surfaces, lines, focus, text and shadow come from the button tones. The link colors
 * come from base tones, and the visited link comes from a badge text tone. The alternate moves
 * most entries one step lower.
 */
package com.yx360.design.compose.internal

import app.colors.*

object ButtonColors {
    // Surfaces use ButtonTone2, 3 and 4, with light surfaces at 6, 7 and 8. Line, focus ring and
    // brand text share tone 3, the hovered surface tone, and the shadow reuses the light-pressed
    // tone 8. Links use BaseTone4, 5 and 6, and visited links use BadgeTextTone4.
    val default: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.ButtonTone2,
        SurfaceBrandHovered = ColorPalette.INSTANCE.ButtonTone3,
        SurfaceBrandPressed = ColorPalette.INSTANCE.ButtonTone4,
        SurfaceBrandLight = ColorPalette.INSTANCE.ButtonTone6,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.ButtonTone7,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.ButtonTone8,
        LineBrand = ColorPalette.INSTANCE.ButtonTone3,
        MiscLineFocus = ColorPalette.INSTANCE.ButtonTone3,
        TextBrand = ColorPalette.INSTANCE.ButtonTone3,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.ButtonTone8,
        TextLink = ColorPalette.INSTANCE.BaseTone4,
        TextLinkHovered = ColorPalette.INSTANCE.BaseTone5,
        TextLinkPressed = ColorPalette.INSTANCE.BaseTone6,
        TextLinkVisited = ColorPalette.INSTANCE.BadgeTextTone4,
    )

    // Surfaces move to tones 1, 2 and 3, but the light surfaces move up to 7, 8 and 9. Line and
    // focus use tone 1, text uses tone 0 and the shadow uses tone 7. Links use BaseTone2, 3 and 4,
    // and visited links use BadgeTextTone2.
    val alternate: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.ButtonTone1,
        SurfaceBrandHovered = ColorPalette.INSTANCE.ButtonTone2,
        SurfaceBrandPressed = ColorPalette.INSTANCE.ButtonTone3,
        SurfaceBrandLight = ColorPalette.INSTANCE.ButtonTone7,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.ButtonTone8,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.ButtonTone9,
        LineBrand = ColorPalette.INSTANCE.ButtonTone1,
        MiscLineFocus = ColorPalette.INSTANCE.ButtonTone1,
        TextBrand = ColorPalette.INSTANCE.ButtonTone0,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.ButtonTone7,
        TextLink = ColorPalette.INSTANCE.BaseTone2,
        TextLinkHovered = ColorPalette.INSTANCE.BaseTone3,
        TextLinkPressed = ColorPalette.INSTANCE.BaseTone4,
        TextLinkVisited = ColorPalette.INSTANCE.BadgeTextTone2,
    )
}
