/*
 * Holds two fixed brand-color sets for chips, built on first access and shared by all readers.
 * Chip tones fill the surfaces, lines, focus, text and shadow. Links borrow base tones and visited
 * links borrow badge text tones, the same link entries as ButtonColors. The alternate moves each
 * group by one tone.
 */
package com.yx360.design.compose.internal

import app.colors.*

object ChipColors {
    // Surfaces use ChipTone2, 3 and 4, with light surfaces at 5, 6 and 7. Line and focus use tone
    // 2, the text uses tone 3 and the shadow uses tone 7. Links use BaseTone4, 5 and 6, and
    // visited links use BadgeTextTone4.
    val default: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.ChipTone2,
        SurfaceBrandHovered = ColorPalette.INSTANCE.ChipTone3,
        SurfaceBrandPressed = ColorPalette.INSTANCE.ChipTone4,
        SurfaceBrandLight = ColorPalette.INSTANCE.ChipTone5,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.ChipTone6,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.ChipTone7,
        LineBrand = ColorPalette.INSTANCE.ChipTone2,
        MiscLineFocus = ColorPalette.INSTANCE.ChipTone2,
        TextBrand = ColorPalette.INSTANCE.ChipTone3,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.ChipTone7,
        TextLink = ColorPalette.INSTANCE.BaseTone4,
        TextLinkHovered = ColorPalette.INSTANCE.BaseTone5,
        TextLinkPressed = ColorPalette.INSTANCE.BaseTone6,
        TextLinkVisited = ColorPalette.INSTANCE.BadgeTextTone4,
    )

    // Surfaces move down to tones 1, 2 and 3, while the light surfaces move up to 6, 7 and 8. Line
    // and focus use tone 1, text uses tone 0 and the shadow uses tone 6. Links use BaseTone2, 3
    // and 4.
    val alternate: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.ChipTone1,
        SurfaceBrandHovered = ColorPalette.INSTANCE.ChipTone2,
        SurfaceBrandPressed = ColorPalette.INSTANCE.ChipTone3,
        SurfaceBrandLight = ColorPalette.INSTANCE.ChipTone6,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.ChipTone7,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.ChipTone8,
        LineBrand = ColorPalette.INSTANCE.ChipTone1,
        MiscLineFocus = ColorPalette.INSTANCE.ChipTone1,
        TextBrand = ColorPalette.INSTANCE.ChipTone0,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.ChipTone6,
        TextLink = ColorPalette.INSTANCE.BaseTone2,
        TextLinkHovered = ColorPalette.INSTANCE.BaseTone3,
        TextLinkPressed = ColorPalette.INSTANCE.BaseTone4,
        TextLinkVisited = ColorPalette.INSTANCE.BadgeTextTone2,
    )
}
