/*
 * Holds two DsUserColor sets from the FieldTextTone scale, which starts at tone 0. ThemeTokens
 * passes them fifth, into the Red slot of ThemeTypography.
 */
package com.yx360.design.compose.internal

import app.colors.*

object FieldTypography {
    // Surfaces use tones 4, 5, 6 and light surfaces 9, 10, 11, so the light surfaces sit five
    // tones above the strong ones. The light line matches light pressed at 11.
    val default: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.FieldTextTone4,
        surfaceUserHovered = ColorPalette.INSTANCE.FieldTextTone5,
        surfaceUserPressed = ColorPalette.INSTANCE.FieldTextTone6,
        surfaceUserLight = ColorPalette.INSTANCE.FieldTextTone9,
        surfaceUserLightHovered = ColorPalette.INSTANCE.FieldTextTone10,
        surfaceUserLightPressed = ColorPalette.INSTANCE.FieldTextTone11,
        lineUser = ColorPalette.INSTANCE.FieldTextTone4,
        lineUserLight = ColorPalette.INSTANCE.FieldTextTone11,
        textUser = ColorPalette.INSTANCE.FieldTextTone7,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )

    // Strong surfaces and lineUser move one tone lower (3, 4, 5) and text goes to tone 0. The
    // light tones stay as in default.
    val alternate: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.FieldTextTone3,
        surfaceUserHovered = ColorPalette.INSTANCE.FieldTextTone4,
        surfaceUserPressed = ColorPalette.INSTANCE.FieldTextTone5,
        surfaceUserLight = ColorPalette.INSTANCE.FieldTextTone9,
        surfaceUserLightHovered = ColorPalette.INSTANCE.FieldTextTone10,
        surfaceUserLightPressed = ColorPalette.INSTANCE.FieldTextTone11,
        lineUser = ColorPalette.INSTANCE.FieldTextTone3,
        lineUserLight = ColorPalette.INSTANCE.FieldTextTone11,
        textUser = ColorPalette.INSTANCE.FieldTextTone0,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )
}
