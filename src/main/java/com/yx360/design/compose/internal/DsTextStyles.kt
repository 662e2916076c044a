/*
 * Holds two fixed DsUserColor sets built from the palette's TextColor tones. ThemeTokens passes
 * them fourth into ThemeTypography, which is the Cyan slot, so moving this set elsewhere changes
 * which theme shows it.
 */
package com.yx360.design.compose.internal

import app.colors.*

object DsTextStyles {
    // Surface states step one tone up per state: 3 at rest, 4 hovered, 5 pressed. The light
    // variants do the same from 7.
    val default: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.TextColor3,
        surfaceUserHovered = ColorPalette.INSTANCE.TextColor4,
        surfaceUserPressed = ColorPalette.INSTANCE.TextColor5,
        surfaceUserLight = ColorPalette.INSTANCE.TextColor7,
        surfaceUserLightHovered = ColorPalette.INSTANCE.TextColor8,
        surfaceUserLightPressed = ColorPalette.INSTANCE.TextColor9,
        lineUser = ColorPalette.INSTANCE.TextColor3,
        lineUserLight = ColorPalette.INSTANCE.TextColor9,
        textUser = ColorPalette.INSTANCE.TextColor6,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )

    // Same layout as default shifted one tone lower (2, 3, 4), with textUser on TextColor1. The
    // light surfaces and textStaticUser are unchanged.
    val alternate: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.TextColor2,
        surfaceUserHovered = ColorPalette.INSTANCE.TextColor3,
        surfaceUserPressed = ColorPalette.INSTANCE.TextColor4,
        surfaceUserLight = ColorPalette.INSTANCE.TextColor7,
        surfaceUserLightHovered = ColorPalette.INSTANCE.TextColor8,
        surfaceUserLightPressed = ColorPalette.INSTANCE.TextColor9,
        lineUser = ColorPalette.INSTANCE.TextColor2,
        lineUserLight = ColorPalette.INSTANCE.TextColor9,
        textUser = ColorPalette.INSTANCE.TextColor1,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )
}
