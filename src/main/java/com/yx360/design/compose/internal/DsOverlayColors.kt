/*
 * Holds two fixed brand-color sets from the palette's overlay colors, created once on first access
 * and shared by all readers. Unlike the other brand sets, the shadow comes from a separate overlay
 * extra color and not from the same overlay color group. Links use the common colors in the same
 * steps as DsBrandColors.
 */
package com.yx360.design.compose.internal

import app.colors.*

object DsOverlayColors {
    // Surfaces use OverlayColor2, 3 and 4, with light surfaces at 5, 6 and 7. Line and focus use
    // 2, while the text uses 3, the hovered surface entry. The shadow is OverlayExtraColor2. Links
    // use CommonColor3, 4 and 5, and visited links use CommonColor7.
    val default: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.OverlayColor2,
        SurfaceBrandHovered = ColorPalette.INSTANCE.OverlayColor3,
        SurfaceBrandPressed = ColorPalette.INSTANCE.OverlayColor4,
        SurfaceBrandLight = ColorPalette.INSTANCE.OverlayColor5,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.OverlayColor6,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.OverlayColor7,
        LineBrand = ColorPalette.INSTANCE.OverlayColor2,
        MiscLineFocus = ColorPalette.INSTANCE.OverlayColor2,
        TextBrand = ColorPalette.INSTANCE.OverlayColor3,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.OverlayExtraColor2,
        TextLink = ColorPalette.INSTANCE.CommonColor3,
        TextLinkHovered = ColorPalette.INSTANCE.CommonColor4,
        TextLinkPressed = ColorPalette.INSTANCE.CommonColor5,
        TextLinkVisited = ColorPalette.INSTANCE.CommonColor7,
    )

    // Surfaces use OverlayColor1, 2 and 3, with light surfaces at 6, 7 and 8. Line, focus and text
    // use 1, and the shadow is OverlayExtraColor1. Links use CommonColor1, 2 and 3, and visited
    // links use CommonColor6.
    val alternate: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.OverlayColor1,
        SurfaceBrandHovered = ColorPalette.INSTANCE.OverlayColor2,
        SurfaceBrandPressed = ColorPalette.INSTANCE.OverlayColor3,
        SurfaceBrandLight = ColorPalette.INSTANCE.OverlayColor6,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.OverlayColor7,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.OverlayColor8,
        LineBrand = ColorPalette.INSTANCE.OverlayColor1,
        MiscLineFocus = ColorPalette.INSTANCE.OverlayColor1,
        TextBrand = ColorPalette.INSTANCE.OverlayColor1,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.OverlayExtraColor1,
        TextLink = ColorPalette.INSTANCE.CommonColor1,
        TextLinkHovered = ColorPalette.INSTANCE.CommonColor2,
        TextLinkPressed = ColorPalette.INSTANCE.CommonColor3,
        TextLinkVisited = ColorPalette.INSTANCE.CommonColor6,
    )
}
