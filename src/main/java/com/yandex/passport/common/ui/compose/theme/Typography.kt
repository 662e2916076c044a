package com.yandex.passport.common.ui.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The shared Material 3 type scale of the library's Compose screens, built once. Every style sets
 * its line height 4 sp above its font size. The ys_text font files are not in the tree, so the
 * styles use the platform font with each style's weight.
 */
object Typography {

    private val fontFamily: FontFamily = FontFamily.Default

    private fun style(size: Int, weight: FontWeight) =
        TextStyle(fontSize = size.sp, fontWeight = weight, fontFamily = fontFamily, lineHeight = (size + 4).sp)

    /** Always the same instance. The slots not named here keep Material 3's default styles. */
    @JvmStatic
    val typography: androidx.compose.material3.Typography = androidx.compose.material3.Typography(
        displayLarge = style(52, FontWeight.Normal),
        displayMedium = style(40, FontWeight.Normal),
        displaySmall = style(32, FontWeight.Normal),
        headlineLarge = style(24, FontWeight.Medium),
        headlineMedium = style(20, FontWeight.Medium),
        headlineSmall = style(18, FontWeight.Medium),
        bodyLarge = style(18, FontWeight.Normal),
        bodyMedium = style(16, FontWeight.Normal),
        bodySmall = style(14, FontWeight.Normal),
        labelSmall = style(16, FontWeight.Medium),
    )
}
