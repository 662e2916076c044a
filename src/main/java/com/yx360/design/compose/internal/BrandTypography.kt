/*
 * Exposes one brand's type scale through getter methods that read the values passed to the
 * constructor. Nothing is computed. A single font family and a single letter spacing serve the
 * heading, h5, body and caption getters alike, so these groups cannot be given different values.
 * Heading sizes and line heights come from two lists read by fixed index.
 */
package com.yx360.design.compose.internal

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * One brand's type scale, read by DsTypography: heading sizes h1..h5 with their line heights, the body
 * and caption sizes, line heights and weights, and the families and letter spacings they use.
 */
class BrandTypography(
    private val headingSizes: List<TextUnit>,
    private val headingLineHeights: List<TextUnit>,
    private val bodyLarge: TextUnit,
    private val bodyMedium: TextUnit,
    private val captionMedium: TextUnit,
    private val captionSmall: TextUnit,
    private val bodyLargeLine: TextUnit,
    private val bodyMediumLine: TextUnit,
    private val bodyShortLargeLine: TextUnit,
    private val bodyShortMediumLine: TextUnit,
    private val captionMediumLine: TextUnit,
    private val captionSmallLine: TextUnit,
    private val heading: FontWeight,
    private val h5: FontWeight,
    private val bodyRegular: FontWeight,
    private val bodyMedium500: FontWeight,
    private val captionRegular: FontWeight,
    private val captionMedium500: FontWeight,
    private val family: FontFamily,
    private val letterSpacing: TextUnit,
) {
    /**
     * headingFamily, h5Family and the body and caption family getters all return the same
     * `family`.
     */
    fun headingFamily(): FontFamily = family
    fun headingWeight(): FontWeight = heading
    /**
     * The body and caption letter spacings also return this same value.
     */
    fun headingLetterSpacing(): TextUnit = letterSpacing
    /**
     * Both lists must hold at least five entries. The constructor does not check this, so a
     * shorter list only fails, with IndexOutOfBoundsException, when h5Size or h5LineHeight is
     * called. In DsBrandTypographies, index 0 holds 36.sp over a 40.sp line.
     */
    fun h1Size(): TextUnit = headingSizes[0]
    fun h2Size(): TextUnit = headingSizes[1]
    fun h3Size(): TextUnit = headingSizes[2]
    fun h4Size(): TextUnit = headingSizes[3]
    fun h5Size(): TextUnit = headingSizes[4]
    /**
     * Line heights are read by the same index as the sizes, so h1 pairs entry 0 of each list.
     */
    fun h1LineHeight(): TextUnit = headingLineHeights[0]
    fun h2LineHeight(): TextUnit = headingLineHeights[1]
    fun h3LineHeight(): TextUnit = headingLineHeights[2]
    fun h4LineHeight(): TextUnit = headingLineHeights[3]
    fun h5LineHeight(): TextUnit = headingLineHeights[4]
    fun h5Family(): FontFamily = family
    /**
     * This weight is separate from headingWeight. In headlineTypography, h5 is 700 while the other
     * headings are 900.
     */
    fun h5Weight(): FontWeight = h5

    fun bodyFamilyRegular(): FontFamily = family
    fun bodyFamilyMedium(): FontFamily = family
    fun bodyWeightRegular(): FontWeight = bodyRegular
    /**
     * Returns the weight `bodyMedium500`, not the `bodyMedium` size, which is what bodyMediumSize
     * returns.
     */
    fun bodyWeightMedium(): FontWeight = bodyMedium500
    fun bodyLetterSpacing(): TextUnit = letterSpacing
    fun bodyLargeSize(): TextUnit = bodyLarge
    fun bodyMediumSize(): TextUnit = bodyMedium
    fun bodyLargeLineHeight(): TextUnit = bodyLargeLine
    fun bodyMediumLineHeight(): TextUnit = bodyMediumLine
    /**
     * The short line heights are separate values from the regular ones. With the
     * DsBrandTypographies numbers, a 16.sp large body gets a 24.sp line normally and a 20.sp line
     * in the short variant.
     */
    fun bodyShortLargeLineHeight(): TextUnit = bodyShortLargeLine
    fun bodyShortMediumLineHeight(): TextUnit = bodyShortMediumLine

    fun captionFamilyRegular(): FontFamily = family
    fun captionFamilyMedium(): FontFamily = family
    fun captionWeightRegular(): FontWeight = captionRegular
    /**
     * Returns the weight `captionMedium500`. The caption size of the same name comes from
     * captionMediumSize.
     */
    fun captionWeightMedium(): FontWeight = captionMedium500
    fun captionLetterSpacing(): TextUnit = letterSpacing
    fun captionMediumSize(): TextUnit = captionMedium
    fun captionSmallSize(): TextUnit = captionSmall
    fun captionMediumLineHeight(): TextUnit = captionMediumLine
    fun captionSmallLineHeight(): TextUnit = captionSmallLine
}
