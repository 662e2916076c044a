/*
 * Holds two DsUserColor sets from the LabelTextTone scale. ThemeTokens passes them third, into
 * ThemeTypography's Sky slot, so the order of its arguments decides which theme gets these tones.
 */
package com.yx360.design.compose.internal

import app.colors.*

object LabelTypography {
    // Surfaces take tones 3, 4, 5 and light surfaces 8, 9, 10. The light line sits on 9, the same
    // as light hovered.
    val default: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.LabelTextTone3,
        surfaceUserHovered = ColorPalette.INSTANCE.LabelTextTone4,
        surfaceUserPressed = ColorPalette.INSTANCE.LabelTextTone5,
        surfaceUserLight = ColorPalette.INSTANCE.LabelTextTone8,
        surfaceUserLightHovered = ColorPalette.INSTANCE.LabelTextTone9,
        surfaceUserLightPressed = ColorPalette.INSTANCE.LabelTextTone10,
        lineUser = ColorPalette.INSTANCE.LabelTextTone3,
        lineUserLight = ColorPalette.INSTANCE.LabelTextTone9,
        textUser = ColorPalette.INSTANCE.LabelTextTone6,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )

    // Strong surfaces and lineUser are one tone lower and text moves to tone 0. The light line
    // moves to 10, matching light pressed.
    val alternate: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.LabelTextTone2,
        surfaceUserHovered = ColorPalette.INSTANCE.LabelTextTone3,
        surfaceUserPressed = ColorPalette.INSTANCE.LabelTextTone4,
        surfaceUserLight = ColorPalette.INSTANCE.LabelTextTone8,
        surfaceUserLightHovered = ColorPalette.INSTANCE.LabelTextTone9,
        surfaceUserLightPressed = ColorPalette.INSTANCE.LabelTextTone10,
        lineUser = ColorPalette.INSTANCE.LabelTextTone2,
        lineUserLight = ColorPalette.INSTANCE.LabelTextTone10,
        textUser = ColorPalette.INSTANCE.LabelTextTone0,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )
}
