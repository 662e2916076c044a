/*
 * Holds the two DsBrandColor sets for switches from the SwitchTone scale, passed sixth to
 * BrandColors by ThemeColorSets. Unlike the progress and slider sets, TextBrand here uses a
 * different tone from SurfaceBrand in both sets.
 */
package com.yx360.design.compose.internal

import app.colors.*

object SwitchColors {
    // Surface states use tones 2, 3, 4 and light states 5, 6, 7. Brand text sits one tone above
    // the surface at 3, and the shadow matches light pressed at 7.
    val default: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.SwitchTone2,
        SurfaceBrandHovered = ColorPalette.INSTANCE.SwitchTone3,
        SurfaceBrandPressed = ColorPalette.INSTANCE.SwitchTone4,
        SurfaceBrandLight = ColorPalette.INSTANCE.SwitchTone5,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.SwitchTone6,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.SwitchTone7,
        LineBrand = ColorPalette.INSTANCE.SwitchTone2,
        MiscLineFocus = ColorPalette.INSTANCE.SwitchTone2,
        TextBrand = ColorPalette.INSTANCE.SwitchTone3,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.SwitchTone7,
        TextLink = ColorPalette.INSTANCE.BaseTone4,
        TextLinkHovered = ColorPalette.INSTANCE.BaseTone5,
        TextLinkPressed = ColorPalette.INSTANCE.BaseTone6,
        TextLinkVisited = ColorPalette.INSTANCE.BadgeTextTone4,
    )

    // Strong surfaces step one lower (1, 2, 3) and brand text drops to 0. The light states rise to
    // 6 through 8 while the shadow moves down to 6.
    val alternate: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.SwitchTone1,
        SurfaceBrandHovered = ColorPalette.INSTANCE.SwitchTone2,
        SurfaceBrandPressed = ColorPalette.INSTANCE.SwitchTone3,
        SurfaceBrandLight = ColorPalette.INSTANCE.SwitchTone6,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.SwitchTone7,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.SwitchTone8,
        LineBrand = ColorPalette.INSTANCE.SwitchTone1,
        MiscLineFocus = ColorPalette.INSTANCE.SwitchTone1,
        TextBrand = ColorPalette.INSTANCE.SwitchTone0,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.SwitchTone6,
        TextLink = ColorPalette.INSTANCE.BaseTone2,
        TextLinkHovered = ColorPalette.INSTANCE.BaseTone3,
        TextLinkPressed = ColorPalette.INSTANCE.BaseTone4,
        TextLinkVisited = ColorPalette.INSTANCE.BadgeTextTone2,
    )
}
