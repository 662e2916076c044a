/*
 * Holds two fixed user-color sets from the palette's chip text tones, created once on first access
 * and shared by all readers. Both sets keep the light surfaces at tones 8, 9 and 10, the light
 * line at tone 10 and the static text.
 */
package com.yx360.design.compose.internal

import app.colors.*

object ChipTypography {
    // Surfaces use tones 3, 4 and 5, the line repeats tone 3 and the text is tone 6.
    val default: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.ChipTextTone3,
        surfaceUserHovered = ColorPalette.INSTANCE.ChipTextTone4,
        surfaceUserPressed = ColorPalette.INSTANCE.ChipTextTone5,
        surfaceUserLight = ColorPalette.INSTANCE.ChipTextTone8,
        surfaceUserLightHovered = ColorPalette.INSTANCE.ChipTextTone9,
        surfaceUserLightPressed = ColorPalette.INSTANCE.ChipTextTone10,
        lineUser = ColorPalette.INSTANCE.ChipTextTone3,
        lineUserLight = ColorPalette.INSTANCE.ChipTextTone10,
        textUser = ColorPalette.INSTANCE.ChipTextTone6,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )

    // Surfaces move one step lower to tones 2, 3 and 4, and the line follows to tone 2. The text
    // is tone 0.
    val alternate: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.ChipTextTone2,
        surfaceUserHovered = ColorPalette.INSTANCE.ChipTextTone3,
        surfaceUserPressed = ColorPalette.INSTANCE.ChipTextTone4,
        surfaceUserLight = ColorPalette.INSTANCE.ChipTextTone8,
        surfaceUserLightHovered = ColorPalette.INSTANCE.ChipTextTone9,
        surfaceUserLightPressed = ColorPalette.INSTANCE.ChipTextTone10,
        lineUser = ColorPalette.INSTANCE.ChipTextTone2,
        lineUserLight = ColorPalette.INSTANCE.ChipTextTone10,
        textUser = ColorPalette.INSTANCE.ChipTextTone0,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )
}
