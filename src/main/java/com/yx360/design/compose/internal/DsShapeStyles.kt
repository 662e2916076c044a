/*
 * Holds two fixed user-color sets from the palette's shape colors, created once on first access
 * and shared by all readers. Both sets keep the light surfaces at ShapeColor7, 8 and 9 and the
 * same static text. Surfaces, line, light line and text each move one step lower in the alternate.
 */
package com.yx360.design.compose.internal

import app.colors.*

object DsShapeStyles {
    // Surfaces use ShapeColor3, 4 and 5, the line repeats 3, the light line is 10 and the text is
    // 6.
    val default: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.ShapeColor3,
        surfaceUserHovered = ColorPalette.INSTANCE.ShapeColor4,
        surfaceUserPressed = ColorPalette.INSTANCE.ShapeColor5,
        surfaceUserLight = ColorPalette.INSTANCE.ShapeColor7,
        surfaceUserLightHovered = ColorPalette.INSTANCE.ShapeColor8,
        surfaceUserLightPressed = ColorPalette.INSTANCE.ShapeColor9,
        lineUser = ColorPalette.INSTANCE.ShapeColor3,
        lineUserLight = ColorPalette.INSTANCE.ShapeColor10,
        textUser = ColorPalette.INSTANCE.ShapeColor6,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )

    // Surfaces use ShapeColor2, 3 and 4 and the line uses 2. The light line is 9, the same entry
    // as the light-pressed surface, and the text is 1.
    val alternate: DsUserColor = DsUserColor(
        surfaceUser = ColorPalette.INSTANCE.ShapeColor2,
        surfaceUserHovered = ColorPalette.INSTANCE.ShapeColor3,
        surfaceUserPressed = ColorPalette.INSTANCE.ShapeColor4,
        surfaceUserLight = ColorPalette.INSTANCE.ShapeColor7,
        surfaceUserLightHovered = ColorPalette.INSTANCE.ShapeColor8,
        surfaceUserLightPressed = ColorPalette.INSTANCE.ShapeColor9,
        lineUser = ColorPalette.INSTANCE.ShapeColor2,
        lineUserLight = ColorPalette.INSTANCE.ShapeColor9,
        textUser = ColorPalette.INSTANCE.ShapeColor1,
        textStaticUser = ColorPalette.INSTANCE.DefaultBlack,
    )
}
