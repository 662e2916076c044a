/*
 * Holds two fixed user-color sets taken from the palette's base tones, each created once on first
 * access and shared by all readers. Unlike the badge and button sets, the light-hovered surface in
 * both sets is the palette's LightBlue entry and not a numbered tone.
 */
package com.yx360.design.compose.internal

import app.colors.*

object BaseTypography {
    // Surfaces use BaseTone4, 5 and 6. The line matches the rest surface and the light line is
    // LightBlue, the same entry as the light-hovered surface. The text is BaseTone7.
    val default: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.BaseTone4,
        surfaceUserHovered = ColorPalette.INSTANCE.BaseTone5,
        surfaceUserPressed = ColorPalette.INSTANCE.BaseTone6,
        surfaceUserLight = ColorPalette.INSTANCE.BaseTone9,
        surfaceUserLightHovered = ColorPalette.INSTANCE.LightBlue,
        surfaceUserLightPressed = ColorPalette.INSTANCE.BaseTone11,
        lineUser = ColorPalette.INSTANCE.BaseTone4,
        lineUserLight = ColorPalette.INSTANCE.LightBlue,
        textUser = ColorPalette.INSTANCE.BaseTone7,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )

    // Surfaces move down one tone to 3, 4 and 5, and the line follows to tone 3. The light line is
    // BaseTone11 instead of LightBlue, and the text is BaseTone0.
    val alternate: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.BaseTone3,
        surfaceUserHovered = ColorPalette.INSTANCE.BaseTone4,
        surfaceUserPressed = ColorPalette.INSTANCE.BaseTone5,
        surfaceUserLight = ColorPalette.INSTANCE.BaseTone9,
        surfaceUserLightHovered = ColorPalette.INSTANCE.LightBlue,
        surfaceUserLightPressed = ColorPalette.INSTANCE.BaseTone11,
        lineUser = ColorPalette.INSTANCE.BaseTone3,
        lineUserLight = ColorPalette.INSTANCE.BaseTone11,
        textUser = ColorPalette.INSTANCE.BaseTone0,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )
}
