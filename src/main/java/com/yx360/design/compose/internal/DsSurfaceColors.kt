/*
 * Holds two fixed brand-color sets from the palette's surface colors, created once on first access
 * and shared by all readers. The layout matches DsBrandColors step for step, including a default
 * shadow that reuses the light rest surface. Links use the common colors.
 */
package com.yx360.design.compose.internal

import app.colors.*

object DsSurfaceColors {
    // Surfaces use SurfaceColor2, 3 and 4, with light surfaces at 5, 6 and 7. Line, focus and text
    // use 2, and the shadow is 5. Links use CommonColor3, 4 and 5, and visited links use
    // CommonColor7.
    val default: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.SurfaceColor2,
        SurfaceBrandHovered = ColorPalette.INSTANCE.SurfaceColor3,
        SurfaceBrandPressed = ColorPalette.INSTANCE.SurfaceColor4,
        SurfaceBrandLight = ColorPalette.INSTANCE.SurfaceColor5,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.SurfaceColor6,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.SurfaceColor7,
        LineBrand = ColorPalette.INSTANCE.SurfaceColor2,
        MiscLineFocus = ColorPalette.INSTANCE.SurfaceColor2,
        TextBrand = ColorPalette.INSTANCE.SurfaceColor2,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.SurfaceColor5,
        TextLink = ColorPalette.INSTANCE.CommonColor3,
        TextLinkHovered = ColorPalette.INSTANCE.CommonColor4,
        TextLinkPressed = ColorPalette.INSTANCE.CommonColor5,
        TextLinkVisited = ColorPalette.INSTANCE.CommonColor7,
    )

    // Surfaces use SurfaceColor1, 2 and 3, with light surfaces at 6, 7 and 8. Line, focus and text
    // use 1, and the shadow is 7. Links use CommonColor1, 2 and 3, and visited links use
    // CommonColor6.
    val alternate: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.SurfaceColor1,
        SurfaceBrandHovered = ColorPalette.INSTANCE.SurfaceColor2,
        SurfaceBrandPressed = ColorPalette.INSTANCE.SurfaceColor3,
        SurfaceBrandLight = ColorPalette.INSTANCE.SurfaceColor6,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.SurfaceColor7,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.SurfaceColor8,
        LineBrand = ColorPalette.INSTANCE.SurfaceColor1,
        MiscLineFocus = ColorPalette.INSTANCE.SurfaceColor1,
        TextBrand = ColorPalette.INSTANCE.SurfaceColor1,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.SurfaceColor7,
        TextLink = ColorPalette.INSTANCE.CommonColor1,
        TextLinkHovered = ColorPalette.INSTANCE.CommonColor2,
        TextLinkPressed = ColorPalette.INSTANCE.CommonColor3,
        TextLinkVisited = ColorPalette.INSTANCE.CommonColor6,
    )
}
