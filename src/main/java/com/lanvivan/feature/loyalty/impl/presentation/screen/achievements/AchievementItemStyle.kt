package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.Theme

/**
 * Sizes of an achievement cell: the hexagon image is [cellWidth] wide and square, with
 * [horizontalPadding] on each side; challenges are drawn larger than the other sections.
 */
enum class AchievementItemStyle(
    val cellWidth: Dp,
    val horizontalPadding: Dp,
    val largeTextTopPadding: Dp,
    val smallTextVerticalPadding: Dp,
) {
    COMMON(cellWidth = 100.dp, horizontalPadding = 4.dp, largeTextTopPadding = 6.dp, smallTextVerticalPadding = 4.dp),
    CHALLENGE(cellWidth = 148.dp, horizontalPadding = 6.dp, largeTextTopPadding = 8.dp, smallTextVerticalPadding = 4.dp);

    /** The width a grid column needs for one cell with its padding. */
    val cellWidthWithPadding: Dp get() = cellWidth + horizontalPadding * 2

    /** The title's style under the image. */
    val largeTextFontStyle: TextStyle
        @Composable @ReadOnlyComposable get() = when (this) {
            COMMON -> Theme.typography.label
            CHALLENGE -> Theme.typography.bodyMedium
        }
}
