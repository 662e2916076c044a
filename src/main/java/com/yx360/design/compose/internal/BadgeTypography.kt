/*
 * Holds two fixed user-color sets, default and alternate, built from the palette's badge text
 * tones. Both are created once, when the object is first accessed, and every reader gets the same
 * two instances. They keep the same light surfaces (tones 9, 10 and 11) and the same static text.
 * The alternate moves the surface and line tones one step lower and takes its text from tone 0.
 */
package com.yx360.design.compose.internal

import app.colors.*

object BadgeTypography {
    // Surfaces use tones 4, 5 and 6 for rest, hovered and pressed. The line repeats the rest
    // surface (tone 4), the light line is tone 10 and the text is tone 7.
    val default: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.BadgeTextTone4,
        surfaceUserHovered = ColorPalette.INSTANCE.BadgeTextTone5,
        surfaceUserPressed = ColorPalette.INSTANCE.BadgeTextTone6,
        surfaceUserLight = ColorPalette.INSTANCE.BadgeTextTone9,
        surfaceUserLightHovered = ColorPalette.INSTANCE.BadgeTextTone10,
        surfaceUserLightPressed = ColorPalette.INSTANCE.BadgeTextTone11,
        lineUser = ColorPalette.INSTANCE.BadgeTextTone4,
        lineUserLight = ColorPalette.INSTANCE.BadgeTextTone10,
        textUser = ColorPalette.INSTANCE.BadgeTextTone7,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )

    // Surfaces use tones 3, 4 and 5 and the line uses tone 3. The light line is tone 11 here,
    // against tone 10 in default.
    val alternate: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.BadgeTextTone3,
        surfaceUserHovered = ColorPalette.INSTANCE.BadgeTextTone4,
        surfaceUserPressed = ColorPalette.INSTANCE.BadgeTextTone5,
        surfaceUserLight = ColorPalette.INSTANCE.BadgeTextTone9,
        surfaceUserLightHovered = ColorPalette.INSTANCE.BadgeTextTone10,
        surfaceUserLightPressed = ColorPalette.INSTANCE.BadgeTextTone11,
        lineUser = ColorPalette.INSTANCE.BadgeTextTone3,
        lineUserLight = ColorPalette.INSTANCE.BadgeTextTone11,
        textUser = ColorPalette.INSTANCE.BadgeTextTone0,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )
}
