/*
 * Holds two fixed brand-color sets from the palette's brand colors, created once on first access
 * and shared by all readers. Links, hovered links, pressed links and visited links use the common
 * colors, the same as in DsAccentColors. Within each set, line, focus ring and brand text all use
 * the rest surface entry.
 */
package com.yx360.design.compose.internal

import app.colors.*

object DsBrandColors {
    // Surfaces use BrandColor2, 3 and 4, with light surfaces at 5, 6 and 7. Line, focus and text
    // use BrandColor2. The shadow is BrandColor5, the light rest surface, instead of a
    // light-pressed entry. Links use CommonColor3, 4 and 5, and visited links use CommonColor7.
    val default: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.BrandColor2,
        SurfaceBrandHovered = ColorPalette.INSTANCE.BrandColor3,
        SurfaceBrandPressed = ColorPalette.INSTANCE.BrandColor4,
        SurfaceBrandLight = ColorPalette.INSTANCE.BrandColor5,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.BrandColor6,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.BrandColor7,
        LineBrand = ColorPalette.INSTANCE.BrandColor2,
        MiscLineFocus = ColorPalette.INSTANCE.BrandColor2,
        TextBrand = ColorPalette.INSTANCE.BrandColor2,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.BrandColor5,
        TextLink = ColorPalette.INSTANCE.CommonColor3,
        TextLinkHovered = ColorPalette.INSTANCE.CommonColor4,
        TextLinkPressed = ColorPalette.INSTANCE.CommonColor5,
        TextLinkVisited = ColorPalette.INSTANCE.CommonColor7,
    )

    // Surfaces use BrandColor1, 2 and 3, with light surfaces at 6, 7 and 8. Line, focus and text
    // use BrandColor1, and the shadow is BrandColor7. Links use CommonColor1, 2 and 3, and visited
    // links use CommonColor6.
    val alternate: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.BrandColor1,
        SurfaceBrandHovered = ColorPalette.INSTANCE.BrandColor2,
        SurfaceBrandPressed = ColorPalette.INSTANCE.BrandColor3,
        SurfaceBrandLight = ColorPalette.INSTANCE.BrandColor6,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.BrandColor7,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.BrandColor8,
        LineBrand = ColorPalette.INSTANCE.BrandColor1,
        MiscLineFocus = ColorPalette.INSTANCE.BrandColor1,
        TextBrand = ColorPalette.INSTANCE.BrandColor1,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.BrandColor7,
        TextLink = ColorPalette.INSTANCE.CommonColor1,
        TextLinkHovered = ColorPalette.INSTANCE.CommonColor2,
        TextLinkPressed = ColorPalette.INSTANCE.CommonColor3,
        TextLinkVisited = ColorPalette.INSTANCE.CommonColor6,
    )
}
