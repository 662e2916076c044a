/*
 * Holds the two DsBrandColor sets for progress controls, mixing ProgressTone, BaseTone and
 * BadgeTextTone entries. ThemeColorSets passes them as the eleventh BrandColors argument, and its
 * default and alternate lists must keep this position identical. The link entries are the same
 * BaseTone and BadgeTextTone values that SliderColors, SwitchColors and TabColors use.
 */
package com.yx360.design.compose.internal

import app.colors.*

object ProgressColors {
    // Tone 1 serves the surface, line, focus line and brand text. Hovered and pressed take 2 and
    // 3, and the light states take 4, 5, 6.
    val default: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.ProgressTone1,
        SurfaceBrandHovered = ColorPalette.INSTANCE.ProgressTone2,
        SurfaceBrandPressed = ColorPalette.INSTANCE.ProgressTone3,
        SurfaceBrandLight = ColorPalette.INSTANCE.ProgressTone4,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.ProgressTone5,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.ProgressTone6,
        LineBrand = ColorPalette.INSTANCE.ProgressTone1,
        MiscLineFocus = ColorPalette.INSTANCE.ProgressTone1,
        TextBrand = ColorPalette.INSTANCE.ProgressTone1,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.ProgressTone4,
        TextLink = ColorPalette.INSTANCE.BaseTone4,
        TextLinkHovered = ColorPalette.INSTANCE.BaseTone5,
        TextLinkPressed = ColorPalette.INSTANCE.BaseTone6,
        TextLinkVisited = ColorPalette.INSTANCE.BadgeTextTone4,
    )

    // Strong tones step one lower, to 0, while light surfaces step one higher, to 5 through 7.
    // Links move two tones down, to BaseTone 2 through 4.
    val alternate: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.ProgressTone0,
        SurfaceBrandHovered = ColorPalette.INSTANCE.ProgressTone1,
        SurfaceBrandPressed = ColorPalette.INSTANCE.ProgressTone2,
        SurfaceBrandLight = ColorPalette.INSTANCE.ProgressTone5,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.ProgressTone6,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.ProgressTone7,
        LineBrand = ColorPalette.INSTANCE.ProgressTone0,
        MiscLineFocus = ColorPalette.INSTANCE.ProgressTone0,
        TextBrand = ColorPalette.INSTANCE.ProgressTone0,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.ProgressTone6,
        TextLink = ColorPalette.INSTANCE.BaseTone2,
        TextLinkHovered = ColorPalette.INSTANCE.BaseTone3,
        TextLinkPressed = ColorPalette.INSTANCE.BaseTone4,
        TextLinkVisited = ColorPalette.INSTANCE.BadgeTextTone2,
    )
}
