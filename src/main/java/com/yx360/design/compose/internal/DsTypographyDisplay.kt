/*
 * Holds two DsUserColor sets built from DisplayColor tones, which ThemeTokens passes last, into
 * ThemeTypography's thirteenth slot, Gray.
 */
package com.yx360.design.compose.internal

import app.colors.*

object DsTypographyDisplay {
    // Rest, hovered and pressed surfaces use tones 3, 4, 5, the light surfaces jump to 12, 13, 14,
    // and the light line sits on 11. lineUser repeats the rest tone.
    val default: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.DisplayColor3,
        surfaceUserHovered = ColorPalette.INSTANCE.DisplayColor4,
        surfaceUserPressed = ColorPalette.INSTANCE.DisplayColor5,
        surfaceUserLight = ColorPalette.INSTANCE.DisplayColor12,
        surfaceUserLightHovered = ColorPalette.INSTANCE.DisplayColor13,
        surfaceUserLightPressed = ColorPalette.INSTANCE.DisplayColor14,
        lineUser = ColorPalette.INSTANCE.DisplayColor3,
        lineUserLight = ColorPalette.INSTANCE.DisplayColor11,
        textUser = ColorPalette.INSTANCE.DisplayColor6,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )

    // Surfaces step one tone lower (2, 3, 4), and the light surfaces start at 8 instead of 12, so
    // the two sets share no light surface tone.
    val alternate: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.DisplayColor2,
        surfaceUserHovered = ColorPalette.INSTANCE.DisplayColor3,
        surfaceUserPressed = ColorPalette.INSTANCE.DisplayColor4,
        surfaceUserLight = ColorPalette.INSTANCE.DisplayColor8,
        surfaceUserLightHovered = ColorPalette.INSTANCE.DisplayColor9,
        surfaceUserLightPressed = ColorPalette.INSTANCE.DisplayColor10,
        lineUser = ColorPalette.INSTANCE.DisplayColor2,
        lineUserLight = ColorPalette.INSTANCE.DisplayColor9,
        textUser = ColorPalette.INSTANCE.DisplayColor1,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )
}
