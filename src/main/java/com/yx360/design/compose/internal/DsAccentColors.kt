/*
 * Holds two fixed brand-color sets from the palette's accent colors, created once on first access
 * and shared by all readers. Link colors come from the common colors instead of the accent colors.
 * The default and alternate differ by one step in each group. The alternate surfaces go lower
 * while its light surfaces go higher.
 */
package com.yx360.design.compose.internal

import app.colors.*

object DsAccentColors {
    // Surfaces use AccentColor3, 4 and 5, with light surfaces at 6, 7 and 8. Line, focus and text
    // share AccentColor3, the shadow reuses the light-pressed entry 8, and links use CommonColor3,
    // 4 and 5 with visited at 7.
    val default: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.AccentColor3,
        SurfaceBrandHovered = ColorPalette.INSTANCE.AccentColor4,
        SurfaceBrandPressed = ColorPalette.INSTANCE.AccentColor5,
        SurfaceBrandLight = ColorPalette.INSTANCE.AccentColor6,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.AccentColor7,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.AccentColor8,
        LineBrand = ColorPalette.INSTANCE.AccentColor3,
        MiscLineFocus = ColorPalette.INSTANCE.AccentColor3,
        TextBrand = ColorPalette.INSTANCE.AccentColor3,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.AccentColor8,
        TextLink = ColorPalette.INSTANCE.CommonColor3,
        TextLinkHovered = ColorPalette.INSTANCE.CommonColor4,
        TextLinkPressed = ColorPalette.INSTANCE.CommonColor5,
        TextLinkVisited = ColorPalette.INSTANCE.CommonColor7,
    )

    // Surfaces use AccentColor2, 3 and 4, with light surfaces at 7, 8 and 9. Line and focus use 2,
    // text uses 1 and the shadow uses 7. Links drop to CommonColor1, 2 and 3, and visited links
    // use CommonColor6.
    val alternate: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.AccentColor2,
        SurfaceBrandHovered = ColorPalette.INSTANCE.AccentColor3,
        SurfaceBrandPressed = ColorPalette.INSTANCE.AccentColor4,
        SurfaceBrandLight = ColorPalette.INSTANCE.AccentColor7,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.AccentColor8,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.AccentColor9,
        LineBrand = ColorPalette.INSTANCE.AccentColor2,
        MiscLineFocus = ColorPalette.INSTANCE.AccentColor2,
        TextBrand = ColorPalette.INSTANCE.AccentColor1,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.AccentColor7,
        TextLink = ColorPalette.INSTANCE.CommonColor1,
        TextLinkHovered = ColorPalette.INSTANCE.CommonColor2,
        TextLinkPressed = ColorPalette.INSTANCE.CommonColor3,
        TextLinkVisited = ColorPalette.INSTANCE.CommonColor6,
    )
}
