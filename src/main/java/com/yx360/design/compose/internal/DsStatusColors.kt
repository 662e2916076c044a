/*
 * Holds two fixed brand-color sets from the palette's status colors, created once on first access
 * and shared by all readers. Links use the common colors in the same steps as the other
 * common-linked sets. The alternate lowers the surfaces, line, focus and text by one step and
 * raises the light surfaces by one.
 */
package com.yx360.design.compose.internal

import app.colors.*

object DsStatusColors {
    // Surfaces use StatusColor3, 4 and 5, with light surfaces at 6, 7 and 8. Line and focus use 3,
    // while the text uses 4, the hovered surface entry. The shadow is 8. Links use CommonColor3, 4
    // and 5, and visited links use CommonColor7.
    val default: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.StatusColor3,
        SurfaceBrandHovered = ColorPalette.INSTANCE.StatusColor4,
        SurfaceBrandPressed = ColorPalette.INSTANCE.StatusColor5,
        SurfaceBrandLight = ColorPalette.INSTANCE.StatusColor6,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.StatusColor7,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.StatusColor8,
        LineBrand = ColorPalette.INSTANCE.StatusColor3,
        MiscLineFocus = ColorPalette.INSTANCE.StatusColor3,
        TextBrand = ColorPalette.INSTANCE.StatusColor4,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.StatusColor8,
        TextLink = ColorPalette.INSTANCE.CommonColor3,
        TextLinkHovered = ColorPalette.INSTANCE.CommonColor4,
        TextLinkPressed = ColorPalette.INSTANCE.CommonColor5,
        TextLinkVisited = ColorPalette.INSTANCE.CommonColor7,
    )

    // Surfaces use StatusColor2, 3 and 4, with light surfaces at 7, 8 and 9. Line and focus use 2,
    // text uses 1 and the shadow uses 7. Links use CommonColor1, 2 and 3, and visited links use
    // CommonColor6.
    val alternate: DsBrandColor = DsBrandColor(
        SurfaceBrand = ColorPalette.INSTANCE.StatusColor2,
        SurfaceBrandHovered = ColorPalette.INSTANCE.StatusColor3,
        SurfaceBrandPressed = ColorPalette.INSTANCE.StatusColor4,
        SurfaceBrandLight = ColorPalette.INSTANCE.StatusColor7,
        SurfaceBrandLightHovered = ColorPalette.INSTANCE.StatusColor8,
        SurfaceBrandLightPressed = ColorPalette.INSTANCE.StatusColor9,
        LineBrand = ColorPalette.INSTANCE.StatusColor2,
        MiscLineFocus = ColorPalette.INSTANCE.StatusColor2,
        TextBrand = ColorPalette.INSTANCE.StatusColor1,
        TextBrandStatic = ColorPalette.INSTANCE.DefaultBlack,
        ShadowBrand = ColorPalette.INSTANCE.StatusColor7,
        TextLink = ColorPalette.INSTANCE.CommonColor1,
        TextLinkHovered = ColorPalette.INSTANCE.CommonColor2,
        TextLinkPressed = ColorPalette.INSTANCE.CommonColor3,
        TextLinkVisited = ColorPalette.INSTANCE.CommonColor6,
    )
}
