package com.yx360.design.compose.internal

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Holds twelve fixed typography configurations, built once and shared by every caller. Every one
 * shares the same sizes and line heights (h1..h5 36/28/24/20/16 over 40/32/28/24/20, body 16/14 over
 * 24/20 and 20/18 short, caption 12/11 over 16/12) and weights (500 headings, 400/500 body and
 * caption); `headlineTypography` alone has an 18 fifth size and 900/700 heading weights. The brands'
 * own font files are not in the tree, so every set uses the platform's default family.
 */
object DsBrandTypographies {
    private fun typography(h5Size: Int = 16, heading: Int = 500, h5: Int = 500) = BrandTypography(
        headingSizes = listOf(36.sp, 28.sp, 24.sp, 20.sp, h5Size.sp),
        headingLineHeights = listOf(40.sp, 32.sp, 28.sp, 24.sp, 20.sp),
        bodyLarge = 16.sp,
        bodyMedium = 14.sp,
        captionMedium = 12.sp,
        captionSmall = 11.sp,
        bodyLargeLine = 24.sp,
        bodyMediumLine = 20.sp,
        bodyShortLargeLine = 20.sp,
        bodyShortMediumLine = 18.sp,
        captionMediumLine = 16.sp,
        captionSmallLine = 12.sp,
        heading = FontWeight(heading),
        h5 = FontWeight(h5),
        bodyRegular = FontWeight(400),
        bodyMedium500 = FontWeight(500),
        captionRegular = FontWeight(400),
        captionMedium500 = FontWeight(500),
        family = FontFamily.Default,
        letterSpacing = 0.sp,
    )

    val brandTypography: BrandTypography = typography()
    val brandTypographyCompact: BrandTypography = typography()
    val displayTypography: BrandTypography = typography()
    val docsTypography: BrandTypography = typography()
    val docsTypographyCompact: BrandTypography = typography()
    val docsTypographyLarge: BrandTypography = typography()
    val docsTypographyWide: BrandTypography = typography()
    val headlineTypography: BrandTypography = typography(h5Size = 18, heading = 900, h5 = 700)
    val veltevanTypography: BrandTypography = typography()
    val veltevanTypographyCompact: BrandTypography = typography()
    val veltevanTypographyLarge: BrandTypography = typography()
    val veltevanTypographyWide: BrandTypography = typography()
}
