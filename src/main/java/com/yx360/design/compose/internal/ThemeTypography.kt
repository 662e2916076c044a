package com.yx360.design.compose.internal

import app.colors.DsUserColor

/**
 * One DsUserColor per UserTheme entry, in the enum's order (the second set, the blue one, is the
 * only one holding the palette's LightBlue).
 */
class ThemeTypography(
    val Violet: DsUserColor,
    val Blue: DsUserColor,
    val Sky: DsUserColor,
    val Cyan: DsUserColor,
    val Red: DsUserColor,
    val Pink: DsUserColor,
    val Orange: DsUserColor,
    val Yellow: DsUserColor,
    val GreenYellow: DsUserColor,
    val Lime: DsUserColor,
    val Green: DsUserColor,
    val Teal: DsUserColor,
    val Gray: DsUserColor,
)
