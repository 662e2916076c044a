/*
 * Holds two DsUserColor sets from the TooltipTextTone scale, which ThemeTokens passes eighth, into
 * ThemeTypography's Yellow slot. Here textStaticUser stays on tone 6 in both sets rather than
 * DefaultBlack.
 */
package com.yx360.design.compose.internal

import app.colors.*

object TooltipTypography {
    // Surfaces run 3, 4, 5 and light surfaces 8, 9, 10, with the light line one step past them at
    // 11.
    val default: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.TooltipTextTone3,
        surfaceUserHovered = ColorPalette.INSTANCE.TooltipTextTone4,
        surfaceUserPressed = ColorPalette.INSTANCE.TooltipTextTone5,
        surfaceUserLight = ColorPalette.INSTANCE.TooltipTextTone8,
        surfaceUserLightHovered = ColorPalette.INSTANCE.TooltipTextTone9,
        surfaceUserLightPressed = ColorPalette.INSTANCE.TooltipTextTone10,
        lineUser = ColorPalette.INSTANCE.TooltipTextTone3,
        lineUserLight = ColorPalette.INSTANCE.TooltipTextTone11,
        textUser = ColorPalette.INSTANCE.TooltipTextTone6,
        textStaticUser = ColorPalette.INSTANCE.TooltipTextTone6,
    )

    // Strong surfaces step one lower and text goes to tone 0, while light pressed and the light
    // line swap tones, 11 and 10.
    val alternate: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.TooltipTextTone2,
        surfaceUserHovered = ColorPalette.INSTANCE.TooltipTextTone3,
        surfaceUserPressed = ColorPalette.INSTANCE.TooltipTextTone4,
        surfaceUserLight = ColorPalette.INSTANCE.TooltipTextTone8,
        surfaceUserLightHovered = ColorPalette.INSTANCE.TooltipTextTone9,
        surfaceUserLightPressed = ColorPalette.INSTANCE.TooltipTextTone11,
        lineUser = ColorPalette.INSTANCE.TooltipTextTone2,
        lineUserLight = ColorPalette.INSTANCE.TooltipTextTone10,
        textUser = ColorPalette.INSTANCE.TooltipTextTone0,
        textStaticUser = ColorPalette.INSTANCE.TooltipTextTone6,
    )
}
