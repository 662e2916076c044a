/*
 * Builds every text style from one helper that takes size, weight, letter spacing and line height
 * as plain floats and turns each into sp. Kotlin code reads the typography property, while
 * Theme.typography and Java code go through getTypography.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The font files are not in the tree: styles use the platform font with the weight of each style
 * (condensed titles use the sans-serif family).
 * The app's one typography, built once; every call to getTypography returns the same instance.
 */
object Typography {

    /**
     * letterSpacing becomes an absolute sp value, not a fraction of the size: textM16Regular's
     * 0.03f is 0.03.sp however large the text. Line heights are absolute too, for example 16sp
     * text over 18.8sp lines.
     */
    private fun style(size: Float, weight: FontWeight, letterSpacing: Float, lineHeight: Float, family: FontFamily = FontFamily.Default) =
        TextStyle(fontSize = size.sp, fontWeight = weight, fontFamily = family, letterSpacing = letterSpacing.sp, lineHeight = lineHeight.sp)

    private val bold = FontWeight.Bold
    private val medium = FontWeight.Medium
    private val regular = FontWeight.Normal
    /**
     * Only the Cond styles pass this family; all others take FontFamily.Default from the default
     * argument of style.
     */
    private val condensed = FontFamily.SansSerif

    /**
     * The JvmName keeps the generated getter from clashing with getTypography below. Some paired
     * styles differ in line height: titleS24Medium uses 28.1 against titleS24Bold's 28, and
     * titleM28BoldCond uses 34 against titleM28Bold's 32.8.
     */
    @get:JvmName("typographyValue")
    val typography = LanvivanTypography(
        titleXXL48Bold = style(48f, bold, 0f, 54f),
        titleXXL48Medium = style(48f, medium, 0.05f, 54f),
        titleL32Bold = style(32f, bold, 0f, 38f),
        titleL32Medium = style(32f, medium, 0f, 38f),
        titleM28Bold = style(28f, bold, 0f, 32.8f),
        titleM28Medium = style(28f, medium, 0f, 32.8f),
        titleS24Bold = style(24f, bold, 0f, 28f),
        titleS24Medium = style(24f, medium, 0f, 28.1f),
        titleS20Bold = style(20f, bold, 0f, 23.4f),
        titleS20Medium = style(20f, medium, 0f, 23.4f),
        textL18Bold = style(18f, bold, 0.02f, 21.1f),
        textL18Medium = style(18f, medium, 0.02f, 21.1f),
        textL18Regular = style(18f, regular, 0.04f, 21.1f),
        textM16Bold = style(16f, bold, 0.02f, 18.8f),
        textM16Medium = style(16f, medium, 0.02f, 18.8f),
        textM16Regular = style(16f, regular, 0.03f, 18.8f),
        textS14Bold = style(14f, bold, 0.01f, 16.4f),
        textS14Medium = style(14f, medium, 0.01f, 16.4f),
        textS14Regular = style(14f, regular, 0.03f, 16.4f),
        textXS12Bold = style(12f, bold, 0.01f, 14.1f),
        textXS12Medium = style(12f, medium, 0.01f, 14.1f),
        textXS12Regular = style(12f, regular, 0.02f, 14.1f),
        textXXS10Bold = style(10f, bold, 0.01f, 11.7f),
        textXXS10Medium = style(10f, medium, 0.02f, 11.7f),
        textXXS10Regular = style(10f, regular, 0.02f, 11.7f),
        titleL32BoldCond = style(32f, bold, 0f, 38f, condensed),
        titleXXL48BoldCond = style(48f, bold, 0f, 54f, condensed),
        titleS20BoldCond = style(20f, bold, 0f, 23.4f, condensed),
        titleS24BoldCond = style(24f, bold, 0f, 28.1f, condensed),
        titleM28BoldCond = style(28f, bold, 0f, 34f, condensed),
    )

    @JvmStatic
    fun getTypography(): LanvivanTypography = typography
}

/** The other name callers use for the typography class. */
typealias ThemeTypography = LanvivanTypography
