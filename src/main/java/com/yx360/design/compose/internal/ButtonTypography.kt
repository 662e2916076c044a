/*
 * Holds two fixed user-color sets from the palette's button text tones, created once on first
 * access and shared by all readers. Both sets share the light surfaces (tones 9, 10 and 11), the
 * light line (tone 11) and the static text.
 */
package com.yx360.design.compose.internal

import app.colors.*

object ButtonTypography {
    // Surfaces use tones 4, 5 and 6, the line repeats tone 4 and the text is tone 7.
    val default: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.ButtonTextTone4,
        surfaceUserHovered = ColorPalette.INSTANCE.ButtonTextTone5,
        surfaceUserPressed = ColorPalette.INSTANCE.ButtonTextTone6,
        surfaceUserLight = ColorPalette.INSTANCE.ButtonTextTone9,
        surfaceUserLightHovered = ColorPalette.INSTANCE.ButtonTextTone10,
        surfaceUserLightPressed = ColorPalette.INSTANCE.ButtonTextTone11,
        lineUser = ColorPalette.INSTANCE.ButtonTextTone4,
        lineUserLight = ColorPalette.INSTANCE.ButtonTextTone11,
        textUser = ColorPalette.INSTANCE.ButtonTextTone7,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )

    // Surfaces move one step lower to tones 3, 4 and 5, and the line follows to tone 3. The text
    // is tone 0.
    val alternate: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.ButtonTextTone3,
        surfaceUserHovered = ColorPalette.INSTANCE.ButtonTextTone4,
        surfaceUserPressed = ColorPalette.INSTANCE.ButtonTextTone5,
        surfaceUserLight = ColorPalette.INSTANCE.ButtonTextTone9,
        surfaceUserLightHovered = ColorPalette.INSTANCE.ButtonTextTone10,
        surfaceUserLightPressed = ColorPalette.INSTANCE.ButtonTextTone11,
        lineUser = ColorPalette.INSTANCE.ButtonTextTone3,
        lineUserLight = ColorPalette.INSTANCE.ButtonTextTone11,
        textUser = ColorPalette.INSTANCE.ButtonTextTone0,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )
}
