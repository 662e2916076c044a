/*
 * Holds one DsBrandColor per brand as read-only properties, fixed at construction;
 * selectBrandColor in BrandColorsKt picks one of them by BrandTheme.
 */
package com.yx360.design.compose.internal

import app.colors.DsBrandColor

internal class BrandColors(
    val Mail: DsBrandColor,
    val Messenger: DsBrandColor,
    val Disk: DsBrandColor,
    val Calendar: DsBrandColor,
    val Veltevan: DsBrandColor,
    val Tables: DsBrandColor,
    val Docs: DsBrandColor,
    val Pres: DsBrandColor,
    val Magic: DsBrandColor,
    val Concept: DsBrandColor,
    val YangoPhoto: DsBrandColor,
    val YaGpt: DsBrandColor,
)
