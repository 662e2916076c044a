/*
 * Holds the two DsBrandColor sets for sliders from the SliderTone scale. ThemeColorSets passes
 * them last, as the twelfth BrandColors argument. The tone layout matches ProgressColors step for
 * step, and the link and visited entries are the same palette entries.
 */
package com.yx360.design.compose.internal

import app.colors.*

object SliderColors {
    // Tone 1 is the rest surface, line, focus line and brand text. Hovered and pressed take 2 and
    // 3, the light states 4 to 6, and the shadow 4.
    val default: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.SliderTone1,
        SurfaceBrandHovered = ColorPalette.INSTANCE.SliderTone2,
        SurfaceBrandPressed = ColorPalette.INSTANCE.SliderTone3,
        SurfaceBrandLight = ColorPalette.INSTANCE.SliderTone4,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.SliderTone5,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.SliderTone6,
        LineBrand = ColorPalette.INSTANCE.SliderTone1,
        MiscLineFocus = ColorPalette.INSTANCE.SliderTone1,
        TextBrand = ColorPalette.INSTANCE.SliderTone1,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.SliderTone4,
        TextLink = ColorPalette.INSTANCE.BaseTone4,
        TextLinkHovered = ColorPalette.INSTANCE.BaseTone5,
        TextLinkPressed = ColorPalette.INSTANCE.BaseTone6,
        TextLinkVisited = ColorPalette.INSTANCE.BadgeTextTone4,
    )

    // Tone 0 replaces tone 1 in every strong role, the light states shift to 5 to 7, and the
    // shadow moves to 6. Links use BaseTone 2 to 4 and BadgeTextTone2.
    val alternate: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.SliderTone0,
        SurfaceBrandHovered = ColorPalette.INSTANCE.SliderTone1,
        SurfaceBrandPressed = ColorPalette.INSTANCE.SliderTone2,
        SurfaceBrandLight = ColorPalette.INSTANCE.SliderTone5,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.SliderTone6,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.SliderTone7,
        LineBrand = ColorPalette.INSTANCE.SliderTone0,
        MiscLineFocus = ColorPalette.INSTANCE.SliderTone0,
        TextBrand = ColorPalette.INSTANCE.SliderTone0,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.SliderTone6,
        TextLink = ColorPalette.INSTANCE.BaseTone2,
        TextLinkHovered = ColorPalette.INSTANCE.BaseTone3,
        TextLinkPressed = ColorPalette.INSTANCE.BaseTone4,
        TextLinkVisited = ColorPalette.INSTANCE.BadgeTextTone2,
    )
}
