/*
 * Holds two DsUserColor sets drawn from the palette's BodyColor tones. ThemeTokens places them
 * ninth in ThemeTypography, the GreenYellow slot. Unlike most sets here, textStaticUser is a body
 * tone rather than DefaultBlack.
 */
package com.yx360.design.compose.internal

import app.colors.*

object DsTypographyBody {
    // Surfaces step 3, 4, 5 by state. The light line uses tone 11, past the light surfaces at 7 to
    // 9, and both text roles share tone 6.
    val default: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.BodyColor3,
        surfaceUserHovered = ColorPalette.INSTANCE.BodyColor4,
        surfaceUserPressed = ColorPalette.INSTANCE.BodyColor5,
        surfaceUserLight = ColorPalette.INSTANCE.BodyColor7,
        surfaceUserLightHovered = ColorPalette.INSTANCE.BodyColor8,
        surfaceUserLightPressed = ColorPalette.INSTANCE.BodyColor9,
        lineUser = ColorPalette.INSTANCE.BodyColor3,
        lineUserLight = ColorPalette.INSTANCE.BodyColor11,
        textUser = ColorPalette.INSTANCE.BodyColor6,
        textStaticUser = ColorPalette.INSTANCE.BodyColor6,
    )

    // Surfaces shift one tone lower (2, 3, 4). Light pressed jumps to 10 while the light line
    // drops to 9.
    val alternate: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.BodyColor2,
        surfaceUserHovered = ColorPalette.INSTANCE.BodyColor3,
        surfaceUserPressed = ColorPalette.INSTANCE.BodyColor4,
        surfaceUserLight = ColorPalette.INSTANCE.BodyColor7,
        surfaceUserLightHovered = ColorPalette.INSTANCE.BodyColor8,
        surfaceUserLightPressed = ColorPalette.INSTANCE.BodyColor10,
        lineUser = ColorPalette.INSTANCE.BodyColor2,
        lineUserLight = ColorPalette.INSTANCE.BodyColor9,
        textUser = ColorPalette.INSTANCE.BodyColor1,
        textStaticUser = ColorPalette.INSTANCE.BodyColor6,
    )
}
