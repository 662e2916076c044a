/*
 * Holds two DsBrandColor sets for tabs from the TabTone scale, which ThemeColorSets passes fifth
 * to BrandColors. Both sets give the shadow tone 8, and the light surfaces leave a gap above the
 * strong ones, starting at tone 5 in default and 7 in alternate.
 */
package com.yx360.design.compose.internal

import app.colors.*

object TabColors {
    // Tone 1 covers the rest surface, line, focus line and brand text, while hovered and pressed
    // take 2 and 3. Tone 4 is skipped before the light states 5 to 7.
    val default: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.TabTone1,
        SurfaceBrandHovered = ColorPalette.INSTANCE.TabTone2,
        SurfaceBrandPressed = ColorPalette.INSTANCE.TabTone3,
        SurfaceBrandLight = ColorPalette.INSTANCE.TabTone5,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.TabTone6,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.TabTone7,
        LineBrand = ColorPalette.INSTANCE.TabTone1,
        MiscLineFocus = ColorPalette.INSTANCE.TabTone1,
        TextBrand = ColorPalette.INSTANCE.TabTone1,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.TabTone8,
        TextLink = ColorPalette.INSTANCE.BaseTone4,
        TextLinkHovered = ColorPalette.INSTANCE.BaseTone5,
        TextLinkPressed = ColorPalette.INSTANCE.BaseTone6,
        TextLinkVisited = ColorPalette.INSTANCE.BadgeTextTone4,
    )

    // Strong roles move to tone 0 and the light states jump two tones to 7 through 9, so light
    // hovered and the shadow share tone 8.
    val alternate: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.TabTone0,
        SurfaceBrandHovered = ColorPalette.INSTANCE.TabTone1,
        SurfaceBrandPressed = ColorPalette.INSTANCE.TabTone2,
        SurfaceBrandLight = ColorPalette.INSTANCE.TabTone7,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.TabTone8,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.TabTone9,
        LineBrand = ColorPalette.INSTANCE.TabTone0,
        MiscLineFocus = ColorPalette.INSTANCE.TabTone0,
        TextBrand = ColorPalette.INSTANCE.TabTone0,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.TabTone8,
        TextLink = ColorPalette.INSTANCE.BaseTone2,
        TextLinkHovered = ColorPalette.INSTANCE.BaseTone3,
        TextLinkPressed = ColorPalette.INSTANCE.BaseTone4,
        TextLinkVisited = ColorPalette.INSTANCE.BadgeTextTone2,
    )
}
