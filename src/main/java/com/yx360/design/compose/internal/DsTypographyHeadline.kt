/*
 * Holds two DsUserColor sets from the HeadlineColor tones. ThemeTokens passes them eleventh, into
 * ThemeTypography's Green slot, in both its default and alternate lists.
 */
package com.yx360.design.compose.internal

import app.colors.*

object DsTypographyHeadline {
    // Each state adds one tone: surfaces run 3, 4, 5 and light surfaces 7, 8, 9. lineUser reuses
    // the rest surface and lineUserLight reuses the light pressed tone.
    val default: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.HeadlineColor3,
        surfaceUserHovered = ColorPalette.INSTANCE.HeadlineColor4,
        surfaceUserPressed = ColorPalette.INSTANCE.HeadlineColor5,
        surfaceUserLight = ColorPalette.INSTANCE.HeadlineColor7,
        surfaceUserLightHovered = ColorPalette.INSTANCE.HeadlineColor8,
        surfaceUserLightPressed = ColorPalette.INSTANCE.HeadlineColor9,
        lineUser = ColorPalette.INSTANCE.HeadlineColor3,
        lineUserLight = ColorPalette.INSTANCE.HeadlineColor9,
        textUser = ColorPalette.INSTANCE.HeadlineColor6,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )

    // Only the strong surfaces and lineUser differ from default, each one tone lower, along with
    // textUser, which moves from 6 to 1. The light tones are identical.
    val alternate: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.HeadlineColor2,
        surfaceUserHovered = ColorPalette.INSTANCE.HeadlineColor3,
        surfaceUserPressed = ColorPalette.INSTANCE.HeadlineColor4,
        surfaceUserLight = ColorPalette.INSTANCE.HeadlineColor7,
        surfaceUserLightHovered = ColorPalette.INSTANCE.HeadlineColor8,
        surfaceUserLightPressed = ColorPalette.INSTANCE.HeadlineColor9,
        lineUser = ColorPalette.INSTANCE.HeadlineColor2,
        lineUserLight = ColorPalette.INSTANCE.HeadlineColor9,
        textUser = ColorPalette.INSTANCE.HeadlineColor1,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )
}
