/*
 * Holds this brand's two DsBrandColor sets, taken from the palette's ThemeColor, CommonColor and
 * DisplayColor tones. ThemeColorSets passes them as the fourth BrandColors argument in both its
 * default and alternate sets, so the two lists must keep this position.
 */
package com.yx360.design.compose.internal

import app.colors.*

object DsThemeColors {
    // Surface states climb one tone per state (3, 4, 5), and LineBrand and TextBrand reuse the
    // rest tone 3. Link states run CommonColor 3, 4, 5, with 7 for visited.
    val default: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.ThemeColor3,
        SurfaceBrandHovered = ColorPalette.INSTANCE.ThemeColor4,
        SurfaceBrandPressed = ColorPalette.INSTANCE.ThemeColor5,
        SurfaceBrandLight = ColorPalette.INSTANCE.ThemeColor6,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.ThemeColor7,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.ThemeColor8,
        LineBrand = ColorPalette.INSTANCE.ThemeColor3,
        MiscLineFocus = ColorPalette.INSTANCE.DisplayColor7,
        TextBrand = ColorPalette.INSTANCE.ThemeColor3,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.ThemeColor8,
        TextLink = ColorPalette.INSTANCE.CommonColor3,
        TextLinkHovered = ColorPalette.INSTANCE.CommonColor4,
        TextLinkPressed = ColorPalette.INSTANCE.CommonColor5,
        TextLinkVisited = ColorPalette.INSTANCE.CommonColor7,
    )

    // Rest, hovered and pressed surfaces move one tone lower (2, 3, 4) and links two lower (1, 2,
    // 3, visited 6). Light surfaces move one higher (7, 8, 9), and the focus line uses
    // DefaultBlack instead of a DisplayColor tone.
    val alternate: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.ThemeColor2,
        SurfaceBrandHovered = ColorPalette.INSTANCE.ThemeColor3,
        SurfaceBrandPressed = ColorPalette.INSTANCE.ThemeColor4,
        SurfaceBrandLight = ColorPalette.INSTANCE.ThemeColor7,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.ThemeColor8,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.ThemeColor9,
        LineBrand = ColorPalette.INSTANCE.ThemeColor2,
        MiscLineFocus = ColorPalette.INSTANCE.DefaultBlack,
        TextBrand = ColorPalette.INSTANCE.ThemeColor1,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.ThemeColor7,
        TextLink = ColorPalette.INSTANCE.CommonColor1,
        TextLinkHovered = ColorPalette.INSTANCE.CommonColor2,
        TextLinkPressed = ColorPalette.INSTANCE.CommonColor3,
        TextLinkVisited = ColorPalette.INSTANCE.CommonColor6,
    )
}
