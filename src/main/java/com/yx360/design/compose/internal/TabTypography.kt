/*
 * Holds two DsUserColor sets from the TabTextTone scale, which ThemeTokens passes twelfth, into
 * ThemeTypography's Teal slot.
 */
package com.yx360.design.compose.internal

import app.colors.*

object TabTypography {
    // Surfaces use 3, 4, 5 and light surfaces 8, 9, 10. The light line equals light pressed at 10,
    // and lineUser equals the rest surface.
    val default: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.TabTextTone3,
        surfaceUserHovered = ColorPalette.INSTANCE.TabTextTone4,
        surfaceUserPressed = ColorPalette.INSTANCE.TabTextTone5,
        surfaceUserLight = ColorPalette.INSTANCE.TabTextTone8,
        surfaceUserLightHovered = ColorPalette.INSTANCE.TabTextTone9,
        surfaceUserLightPressed = ColorPalette.INSTANCE.TabTextTone10,
        lineUser = ColorPalette.INSTANCE.TabTextTone3,
        lineUserLight = ColorPalette.INSTANCE.TabTextTone10,
        textUser = ColorPalette.INSTANCE.TabTextTone6,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )

    // Differs from default only in the strong surfaces and lineUser, which are one tone lower, and
    // textUser, which moves from 6 to 0.
    val alternate: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.TabTextTone2,
        surfaceUserHovered = ColorPalette.INSTANCE.TabTextTone3,
        surfaceUserPressed = ColorPalette.INSTANCE.TabTextTone4,
        surfaceUserLight = ColorPalette.INSTANCE.TabTextTone8,
        surfaceUserLightHovered = ColorPalette.INSTANCE.TabTextTone9,
        surfaceUserLightPressed = ColorPalette.INSTANCE.TabTextTone10,
        lineUser = ColorPalette.INSTANCE.TabTextTone2,
        lineUserLight = ColorPalette.INSTANCE.TabTextTone10,
        textUser = ColorPalette.INSTANCE.TabTextTone0,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )
}
